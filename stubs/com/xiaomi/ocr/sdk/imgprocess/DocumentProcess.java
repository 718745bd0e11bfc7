/*
 * Stand-in for the OCR SDK's document processing (a native engine of the maker's OCR SDK, not
 * served): it finds no tilted edges, so a document's corners are the picture's own corners, and
 * cropping by corners cuts out the box they span.
 */
package com.xiaomi.ocr.sdk.imgprocess;

import android.graphics.Bitmap;

public class DocumentProcess {
    public enum DocumentType {
        ID_CARD
    }

    public enum RotateFlags {
        ROTATE_0
    }

    /** The corners, clockwise from top left, as x, y pairs. */
    public float[] detectCorners(Bitmap bitmap, DocumentType type, RotateFlags rotate) {
        if (bitmap == null) {
            return null;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return new float[]{0, 0, w, 0, w, h, 0, h};
    }

    public Bitmap cropByCorners(Bitmap bitmap, float[] points, DocumentType type) {
        if (bitmap == null || points == null || points.length < 8) {
            return null;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (int i = 0; i < 8; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        int x = Math.max(0, (int) left);
        int y = Math.max(0, (int) top);
        int width = Math.min(bitmap.getWidth(), (int) right) - x;
        int height = Math.min(bitmap.getHeight(), (int) bottom) - y;
        return width > 0 && height > 0 ? Bitmap.createBitmap(bitmap, x, y, width, height) : null;
    }
}
