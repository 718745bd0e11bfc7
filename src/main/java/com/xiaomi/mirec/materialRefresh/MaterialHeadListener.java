package com.xiaomi.mirec.materialRefresh;

public interface MaterialHeadListener {
}
