package com.xiaomi.mirec.view.common_recycler_layout;

public class FooterRecyclerViewAdapter {
}
