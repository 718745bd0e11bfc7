package app.flutter;

import com.xiaomi.jr.app.flutter.FeatureBridge;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.hybrid.HybridInterface;

/**
 * Routes each channel call, with the bound hybridInterface, to FeatureBridge.handleInvoke; cleanUp
 * does nothing since releaseHandler is empty.
 */
public final class HybridCallHandler implements FlutterChannel.NativeHandler {
    public final HybridInterface hybridInterface;

    public HybridCallHandler(HybridInterface hybridInterface) {
        this.hybridInterface = hybridInterface;
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FeatureBridge.handleInvoke(this.hybridInterface, obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
