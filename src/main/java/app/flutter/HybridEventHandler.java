package app.flutter;

import com.xiaomi.jr.app.flutter.FeatureBridge;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.hybrid.HybridInterface;

/**
 * Like HybridCallHandler, but routes calls to FeatureBridge.handleBatchInvoke; cleanUp does
 * nothing since releaseHandler is empty.
 */
public final class HybridEventHandler implements FlutterChannel.NativeHandler {
    public final HybridInterface hybridInterface;

    public HybridEventHandler(HybridInterface hybridInterface) {
        this.hybridInterface = hybridInterface;
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FeatureBridge.handleBatchInvoke(this.hybridInterface, obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
