package com.xiaomi.mirec.multipletheme.widget;

public class ThemedTextView {
}
