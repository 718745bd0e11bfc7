package com.minofen.screen;

/**
 * Callback of the caller of {@link ZAScreenSDK#startSDK}: the check page asks the host app to share.
 */
public interface ZAScreenListener {
    void localShare(int type, String title, String descirption, String url, String imageUrl);
}
