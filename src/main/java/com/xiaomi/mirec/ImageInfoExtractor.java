package com.xiaomi.mirec;

public class ImageInfoExtractor {
}
