package com.xiaomi.mirec.view;

public class AtlasViewPager {
}
