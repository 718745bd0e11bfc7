package com.xiaomi.mirec.video.custom_view;

public class PlayerFirstLoading {
}
