package com.xiaomi.mirec.swipeback;

public interface SliderInterface {
}
