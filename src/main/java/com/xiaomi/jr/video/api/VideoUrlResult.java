package com.xiaomi.jr.video.api;

/** The playable address of a video. */
public class VideoUrlResult {
    public String result;
}
