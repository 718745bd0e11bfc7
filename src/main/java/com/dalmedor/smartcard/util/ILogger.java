package com.dalmedor.smartcard.util;

/**
 * Where the reader's log goes when the host sets one (LogUtils.setLogger).
 */
public interface ILogger {
    void d(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
