/*
 * Callback that receives a new URL string through changeUrl.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface UrlInterface {
    void changeUrl(String url);
}
