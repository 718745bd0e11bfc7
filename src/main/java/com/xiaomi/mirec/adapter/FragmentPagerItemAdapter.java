package com.xiaomi.mirec.adapter;

public class FragmentPagerItemAdapter {
}
