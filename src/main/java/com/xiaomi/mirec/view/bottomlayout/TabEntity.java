package com.xiaomi.mirec.view.bottomlayout;

/**
 * One tab of the home screen: its title and the address of its page.
 */
public class TabEntity {
    private final String title;
    private final String url;

    public TabEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
