package com.xiaomi.mirec.view.common_recycler_layout.view_object;

public class ViewObjectGroup {
}
