package com.xiaomi.mirec.info_stream;

public class InfoStreamPresenter {
}
