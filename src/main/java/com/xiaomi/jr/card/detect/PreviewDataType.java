package com.xiaomi.jr.card.detect;

/**
 * What a PreviewFrame carries: a camera preview buffer, or the command that ends the quality
 * thread.
 */
public enum PreviewDataType {
    DATA,
    CMD_QUIT
}
