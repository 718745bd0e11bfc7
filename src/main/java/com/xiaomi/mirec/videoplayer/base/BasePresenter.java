package com.xiaomi.mirec.videoplayer.base;

/**
 * A presenter that listens to the player while its view is attached.
 */
public abstract class BasePresenter {

    protected abstract void bind();

    protected abstract void unBind();
}
