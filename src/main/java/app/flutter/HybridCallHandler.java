package app.flutter;

import com.xiaomi.jr.app.flutter.FeatureBridge;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.hybrid.FeatureInvoker;

/**
 * Routes each channel call, with the bound hybridInterface, to FeatureBridge.handleInvokeFeature; cleanUp
 * does nothing since releaseHandler is empty.
 */
public final class HybridCallHandler implements FlutterChannel.NativeHandler {
    public final FeatureInvoker hybridInterface;

    public HybridCallHandler(FeatureInvoker hybridInterface) {
        this.hybridInterface = hybridInterface;
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FeatureBridge.handleInvokeFeature(this.hybridInterface, obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
