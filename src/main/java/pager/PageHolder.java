package pager;

import android.view.View;

/**
 * The key object a PagerAdapter hands back for one page: the page's view (null for no page).
 */
public class PageHolder {
    private final View view;
    private int position;

    public PageHolder(View view) {
        this.view = view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getView() {
        return view;
    }
}
