/*
 * Channel handler for alert messages: handle passes the payload to QualityChannel.handleAlert, and
 * cleanUp hands this handler to FlutterHandlerReleaser.
 */
package app.quality.channel;

import com.xiaomi.jr.app.flutter.FlutterChannel;

import app.flutter.FlutterHandlerReleaser;

public final class QualityAlertHandler implements FlutterChannel.NativeHandler {
    @Override
    public final Object handle(Object object, FlutterChannel.ResultSender resultSender) {
        return QualityChannel.handleAlert(object, resultSender);
    }

    @Override
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
