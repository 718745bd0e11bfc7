package com.xiaomi.mirec.materialRefresh;

public class Util {
}
