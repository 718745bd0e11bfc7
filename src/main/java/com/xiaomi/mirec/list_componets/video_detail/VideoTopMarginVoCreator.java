package com.xiaomi.mirec.list_componets.video_detail;

public class VideoTopMarginVoCreator {
}
