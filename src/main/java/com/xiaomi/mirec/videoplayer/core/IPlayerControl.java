package com.xiaomi.mirec.videoplayer.core;

public interface IPlayerControl {
}
