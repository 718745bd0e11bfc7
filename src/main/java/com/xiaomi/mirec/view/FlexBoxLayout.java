package com.xiaomi.mirec.view;

public class FlexBoxLayout {
}
