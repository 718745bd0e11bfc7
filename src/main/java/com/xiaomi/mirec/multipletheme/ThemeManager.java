package com.xiaomi.mirec.multipletheme;

public class ThemeManager {
}
