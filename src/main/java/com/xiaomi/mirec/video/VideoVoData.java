package com.xiaomi.mirec.video;

public class VideoVoData {
}
