/*
 * Connects a Flutter method channel to the hybrid feature system. bind wraps the fragment in a
 * FlutterJsBridge, feeds it to a FeatureInvoker, and registers handlers for single and batched
 * feature calls from Dart. The static entry points unpack the argument list and return either the
 * invoker's result or an ErrorInfo, which the channel turns into an error reply. Results delivered
 * later go back through sendCallback as a feature_callback call on the same channel. bind must run
 * before sendCallback or getBridge do anything, and release drops the JS bridge.
 */
package com.xiaomi.jr.app.flutter;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.hybrid.NativeInterface;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import app.flutter.FlutterJsBridge;
import app.flutter.HybridCallHandler;
import app.flutter.HybridEventHandler;

public class FeatureBridge {

    /**
     * Set in bind; sendCallback does nothing until then.
     */
    private FlutterChannel channel;
    /**
     * Created by bind and cleared by release, after which getBridge returns null.
     */
    private FlutterJsBridge jsBridge;

    public FeatureBridge() {

    }

    public void release() {
        AppMethodBeat.x(6859);
        if (jsBridge != null) {
            // A second release call does nothing because the field is cleared after the first.
            jsBridge.release();
            jsBridge = null;
        }
        AppMethodBeat.B(6859);
    }

    public void bind(Fragment fragment, NativeInterface nativeInter, FlutterChannel channel) {
        AppMethodBeat.x(6844);
        this.channel = channel;
        // setup jsbridge
        jsBridge = new FlutterJsBridge(fragment.getActivity(), fragment, nativeInter, this);

        // The invoker drives features through the JS bridge, and both channel handlers share this
        // one invoker.
        FeatureInvoker bridge = new FeatureInvoker(jsBridge);

        channel.registerHandler("invoke_feature", new HybridCallHandler(bridge));
        channel.registerHandler("batch_invoke_feature", new HybridEventHandler(bridge));
        AppMethodBeat.B(6844);
    }

    public void sendCallback(String featureName, String data, MethodChannel.Result callback) {
        AppMethodBeat.x(6852);
        // Dart receives a two-element list, [featureName, data], and the callback receives Dart's
        // reply.
        List<String> args = new ArrayList<>();
        args.add(featureName);
        args.add(data);
        if (channel != null) {
            channel.invokeMethod("feature_callback", args, callback);
        }
        AppMethodBeat.B(6852);
    }

    private static Object invokeFeature(FeatureInvoker bridge, Object arguments, FlutterChannel.ResultSender sender) {
        AppMethodBeat.x(6894);
        Object retValue;
        ArrayList<String> args = (ArrayList<String>) arguments;
        // Elements 0 and 1 are required and passed first; element 2 is the callback id and element
        // 3 the feature, each null when absent. For example, ["a","b","c"] invokes with callback
        // id "c" and feature null, while a one-element list yields ErrorInfo with code "-1".
        if (args != null && args.size() >= 2) {
            String callbackId = args.size() >= 3 ? args.get(2) : null;
            String feature = args.size() >= 4 ? args.get(3) : null;
            retValue = bridge.invoke(args.get(0), args.get(1), callbackId, feature);
        } else {
            retValue = new FlutterChannel.ErrorInfo("-1", "Won't reach here: illegal argument size");
        }
        AppMethodBeat.B(6894);
        return retValue;
    }

    private static Object invokeBatchFeature(FeatureInvoker bridge, Object arguments, FlutterChannel.ResultSender sender) {
        AppMethodBeat.x(6877);
        Object retValue;
        ArrayList<String> args = (ArrayList<String>) arguments;
        // Only the first element is used; a null or empty list returns ErrorInfo with code "-1".
        if (args != null && args.size() >= 1) {
            retValue = bridge.invokeBatch(args.get(0));
        } else {
            retValue = new FlutterChannel.ErrorInfo("-1", "Batch Won't reach here: illegal argument size");
        }
        AppMethodBeat.B(6877);
        return retValue;
    }

    // entry point used by the "invoke_feature" handler
    public static Object handleInvokeFeature(FeatureInvoker bridge, Object arguments, FlutterChannel.ResultSender sender) {
        return invokeFeature(bridge, arguments, sender);
    }

    // entry point used by the "batch_invoke_feature" handler
    public static Object handleBatchInvokeFeature(FeatureInvoker bridge, Object arguments, FlutterChannel.ResultSender sender) {
        return invokeBatchFeature(bridge, arguments, sender);
    }

    /**
     * Null before bind and after release.
     */
    public FlutterJsBridge getBridge() {
        return jsBridge;
    }
}
