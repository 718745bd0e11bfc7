package com.xiaomi.mirec.videoplayer.util;

public class ViewUtils {
}
