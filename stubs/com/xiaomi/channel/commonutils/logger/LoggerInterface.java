// Stand-in for the MiPush SDK's logger interface: where the SDK writes its log lines.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String message);

    void log(String message, Throwable t);
}
