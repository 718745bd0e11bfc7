package com.xiaomi.mirec.view.common_recycler_layout.view_object_factory;

public class ViewObjectProvider {
}
