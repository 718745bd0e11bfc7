package com.xiaomi.mirec.swipeback;

/**
 * Control of an attached swipe-back slider.
 */
public interface SliderInterface {
    void lock();

    void unlock();

    void setInterceptView(SliderInterceptor interceptor);

    void onEnterComplete();
}
