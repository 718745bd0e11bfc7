package com.xiaomi.mirec.fragment;

public class FragmentHandler {
}
