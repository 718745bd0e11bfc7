/*
 * Empty version of each PlayerClickListener callback. A subclass overrides only the clicks it
 * handles, and a call to super from an override does nothing.
 */
package com.xiaomi.mirec.videoplayer.listener;

public class SimplePlayerClick implements PlayerClickListener {
    @Override
    public void onBackClick() {

    }

    @Override
    public void onErrorClick(int id) {

    }

    @Override
    public void onCompleteClick(int id) {

    }

    @Override
    public void onNetTipClick(int id) {

    }

    @Override
    public void onChangeScreenClick() {

    }

    @Override
    public void onCollectClick() {

    }

    @Override
    public void onCopyUrl() {

    }

    @Override
    public void onControllerViewClick() {

    }
}
