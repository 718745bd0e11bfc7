package com.jalvirex.mobile.account.idscaner;

/**
 * What the scanner last saw, shared between the scanning page and the page that shows or uploads
 * it: the card corners the engine found and the picture's bytes.
 */
public class ImageState {
    private static final ImageState INSTANCE = new ImageState();

    private int[] detectBorderCorners;
    private byte[] imageBytes;

    public static ImageState getImageState() {
        return INSTANCE;
    }

    public synchronized void setDetectBorderCorners(int[] corners) {
        detectBorderCorners = corners;
    }

    public synchronized int[] getDetectBorderCorners() {
        return detectBorderCorners;
    }

    public synchronized void setImageBytes(byte[] bytes) {
        imageBytes = bytes;
    }

    public synchronized byte[] getImageBytes() {
        return imageBytes;
    }
}
