package com.xiaomi.jr.card.detect;

/**
 * PreviewFrame holds a preview data buffer and its type.
 */
public class PreviewFrame {
    /**
     * The array is stored by reference, so later writes by the caller are visible through data.
     */
    public PreviewFrame(byte[] data, PreviewDataType type) {
        this.data = data;
        this.type = type;
    }

    /**
     * Preview data
     */
    public byte[] data;

    /**
     * Type of Preview data
     */
    public PreviewDataType type;
}
