/*
 * Channel handler for log messages: handle passes the payload to QualityChannel.handleLog, and
 * cleanUp hands this handler to FlutterHandlerReleaser.
 */
package app.quality.channel;

import com.xiaomi.jr.app.flutter.FlutterChannel;

import app.flutter.FlutterHandlerReleaser;

public final class QualityLogHandler implements FlutterChannel.NativeHandler {
    @Override
    public final Object handle(Object object, FlutterChannel.ResultSender resultSender) {
        return QualityChannel.handleLog(object, resultSender);
    }

    @Override
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
