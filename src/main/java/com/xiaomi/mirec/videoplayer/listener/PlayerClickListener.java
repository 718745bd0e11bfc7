/*
 * Callbacks for the player's buttons; the int argument is the id of the clicked view.
 */
package com.xiaomi.mirec.videoplayer.listener;

public interface PlayerClickListener {
    void onBackClick();

    void onErrorClick(int id);

    void onCompleteClick(int id);

    void onNetTipClick(int id);

    void onChangeScreenClick();

    void onCollectClick();

    void onCopyUrl();

    void onControllerViewClick();
}
