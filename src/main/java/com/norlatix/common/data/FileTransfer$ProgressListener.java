/*
 * Callback that reports file operation progress as a single long value.
 */
package com.norlatix.common.data;

/**
 * 文件操作进度监听器
 */
public interface FileTransfer$ProgressListener {
    void onProgress(long progress);
}
