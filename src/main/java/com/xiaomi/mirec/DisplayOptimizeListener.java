package com.xiaomi.mirec;

public interface DisplayOptimizeListener {
}
