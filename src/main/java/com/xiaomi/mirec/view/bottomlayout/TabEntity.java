package com.xiaomi.mirec.view.bottomlayout;

public class TabEntity {
}
