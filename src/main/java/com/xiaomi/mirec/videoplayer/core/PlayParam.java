package com.xiaomi.mirec.videoplayer.core;

public class PlayParam {
}
