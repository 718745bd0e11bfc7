package com.xiaomi.jr.web.delegate;

import android.widget.FrameLayout;

/**
 * A web page laid over a native (Flutter) page: where it sits, whether it shows, what it loads,
 * and the part of it that stays visible.
 */
public interface IWebDelegate {
    void loadUrl(String url);

    void reload();

    void show();

    void hide();

    void resize(FrameLayout.LayoutParams layoutParams);

    /** Only the rectangle (left, top, width, height, in pixels) stays visible; an empty one clips nothing. */
    void clipRect(float left, float top, float width, float height);
}
