/*
 * Channel handler that forwards every message and its ResultSender to
 * FlutterUiStateBridge.handleMessage and returns that result. cleanUp passes itself to
 * FlutterHandlerReleaser.releaseHandler, whose body is empty.
 */
package app.flutter;

import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.app.flutter.FlutterUiStateBridge;

public final class FlutterPageHandler implements FlutterChannel.NativeHandler {
    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FlutterUiStateBridge.handleMessage(obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
