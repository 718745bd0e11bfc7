package com.xiaomi.mirec.manager;

public class TabsManager {
}
