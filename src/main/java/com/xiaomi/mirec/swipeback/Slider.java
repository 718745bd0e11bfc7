package com.xiaomi.mirec.swipeback;

public class Slider {
}
