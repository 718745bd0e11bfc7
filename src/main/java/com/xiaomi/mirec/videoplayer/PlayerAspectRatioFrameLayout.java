package com.xiaomi.mirec.videoplayer;

public class PlayerAspectRatioFrameLayout {
}
