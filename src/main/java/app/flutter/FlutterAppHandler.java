/*
 * Channel handler that passes every incoming message and its ResultSender to
 * FlutterApp.handleExitApp and returns that call's result. cleanUp hands itself to
 * FlutterHandlerReleaser.releaseHandler, whose body is empty.
 */
package app.flutter;

import com.xiaomi.jr.app.flutter.FlutterApp;
import com.xiaomi.jr.app.flutter.FlutterChannel;

public final class FlutterAppHandler implements FlutterChannel.NativeHandler {
    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FlutterApp.handleExitApp(obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
