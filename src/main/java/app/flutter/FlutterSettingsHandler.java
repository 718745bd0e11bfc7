/*
 * Channel handler that routes each incoming message and its ResultSender to
 * FlutterLogBridge.handleLog and returns its result. cleanUp hands itself to
 * FlutterHandlerReleaser.releaseHandler, whose body is empty.
 */
package app.flutter;

import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.app.flutter.FlutterLogBridge;

public final class FlutterSettingsHandler implements FlutterChannel.NativeHandler {
    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FlutterLogBridge.handleLog(obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
