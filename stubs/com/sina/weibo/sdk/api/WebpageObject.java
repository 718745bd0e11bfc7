/* Stand-in for the Weibo SDK (not served): a web page in a Weibo message. */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
