/*
 * Reads the first 12 bytes of a file and checks them against the GIF, PNG, JPEG and WebP
 * signatures in that order, returning the first match or TYPE_UNKNOWN.
 */
package com.xiaomi.mirec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The kind of an image file from its first bytes: 1 GIF (animated), 2 PNG, 3 JPEG, 4 WebP, 0
 * anything else.
 */
public class ImageInfoExtractor {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_GIF = 1;
    public static final int TYPE_PNG = 2;
    public static final int TYPE_JPEG = 3;
    public static final int TYPE_WEBP = 4;

    public static int getImageType(File file) {
        byte[] head = new byte[12];
        try (FileInputStream in = new FileInputStream(file)) {
            // Only one read call is made; if it yields fewer than 12 bytes, as with a shorter
            // file, the type is unknown.
            if (in.read(head) < 12) {
                return TYPE_UNKNOWN;
            }
        } catch (IOException e) {
            // A missing or unreadable file also gives unknown rather than an exception.
            return TYPE_UNKNOWN;
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return TYPE_GIF;
        }
        // Java bytes are signed, so bytes above 0x7F are masked with 0xff before being compared
        // with their unsigned values.
        if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return TYPE_PNG;
        }
        if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) {
            return TYPE_JPEG;
        }
        if (head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return TYPE_WEBP;
        }
        return TYPE_UNKNOWN;
    }
}
