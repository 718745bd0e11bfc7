package com.xiaomi.jr.base.navigator;

/**
 * Lets a page carry a string tag that can be set and read back.
 */
public interface IPageNavigator {

    /**
     * @param tag  The tag of the page
     */
    void setPageTag(String tag);

    String getPageTag();
}
