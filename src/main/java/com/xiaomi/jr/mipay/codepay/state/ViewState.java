package com.xiaomi.jr.mipay.codepay.state;

/**
 * What the confirm page's footer shows: the password field, the confirm button or the loading view.
 */
public enum ViewState {
    PASSWORD,
    BUTTON,
    LOADING
}
