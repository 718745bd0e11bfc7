package com.xiaomi.mirec.videoplayer.base;

public class BasePresenter {
}
