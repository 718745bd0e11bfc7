package com.xiaomi.mirec.swipeback;

import android.view.View;

/**
 * Gives the view inside which a swipe must not close the page (null for none).
 */
public interface SliderInterceptor {
    View getInterceptView();
}
