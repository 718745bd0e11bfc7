/*
 * Callback receiving a page name, call type and parameter string.
 */
package com.example.zxjt108.ui.activity.urlInterface;

public interface IMaiDian {
    void getMDParams( String pageName,String callType,String params);
}
