package com.xiaomi.jr.web.webkit;

import com.xiaomi.jr.web.WebFragment;

/**
 * Settings that a web page gets when its url matches (see WebManager.addViewConfig).
 */
public interface WebViewConfig {
    boolean match(String url);

    void config(WebFragment fragment);
}
