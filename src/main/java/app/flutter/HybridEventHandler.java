/*
 * Channel handler bound at construction to one FeatureInvoker. It passes that invoker, each
 * incoming message and the ResultSender to the batch feature entry point and returns that call's
 * result unchanged.
 */
package app.flutter;

import com.xiaomi.jr.app.flutter.FeatureBridge;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.hybrid.FeatureInvoker;

/**
 * Like HybridCallHandler, but routes calls to FeatureBridge.handleBatchInvokeFeature; cleanUp does
 * nothing since releaseHandler is empty.
 */
public final class HybridEventHandler implements FlutterChannel.NativeHandler {
    /**
     * Stored as given, without a null check, and never reassigned.
     */
    public final FeatureInvoker hybridInterface;

    public HybridEventHandler(FeatureInvoker hybridInterface) {
        this.hybridInterface = hybridInterface;
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public final Object handle(Object obj, FlutterChannel.ResultSender resultSender) {
        return FeatureBridge.handleBatchInvokeFeature(this.hybridInterface, obj, resultSender);
    }

    @Override // com.xiaomi.jr.app.flutter.FlutterChannel.NativeHandler
    public void cleanUp() {
        FlutterHandlerReleaser.releaseHandler(this);
    }
}
