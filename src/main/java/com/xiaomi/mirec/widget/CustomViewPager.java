package com.xiaomi.mirec.widget;

public class CustomViewPager {
}
