/*
 * Passes each setUrl call straight to the UrlInterface given at construction.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public class UrlControl {
    UrlInterface uf;

    public UrlControl(UrlInterface uf) {
        this.uf = uf;
    }

    public void setUrl(String url){
        uf.changeUrl(url);
    }
}
