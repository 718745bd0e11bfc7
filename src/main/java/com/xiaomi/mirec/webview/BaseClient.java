package com.xiaomi.mirec.webview;

public class BaseClient {
}
