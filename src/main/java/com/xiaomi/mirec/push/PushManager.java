package com.xiaomi.mirec.push;

public class PushManager {
}
