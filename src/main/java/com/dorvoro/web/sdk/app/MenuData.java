package com.dorvoro.web.sdk.app;

/** One item of the page's top-right menu: the id the page gets back on a tap, and its title. */
public class MenuData {
    public int mItemId;
    public String mTitle;
}
