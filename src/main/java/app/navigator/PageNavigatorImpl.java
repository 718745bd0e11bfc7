/*
 * Holds a single page tag string for the navigator interface; it stays null until setPageTag is
 * called.
 */
package app.navigator;

import com.xiaomi.jr.base.navigator.IPageNavigator;

public class PageNavigatorImpl implements IPageNavigator {

    private String pageTag;

    @Override
    @SuppressWarnings({"MethodMayBeStatic", "NullableProblems"})
    public String getPageTag(){
        return pageTag;
    }

    @Override
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;

    }

}
