/*
 * Destination for log lines: a priority filter plus a writer that takes a tag and a text.
 */
package com.lorvatix.mobile.utils.logger;

public interface LogSink {
    boolean isLoggable(int level);
    void write(String tag, String s);
}
