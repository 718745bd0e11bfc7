/*
 * Wraps one Flutter MethodChannel named mifi_method_channel and routes incoming Dart calls to
 * NativeHandler objects registered by method name. dispatchCall looks up the handler and turns its
 * return value into the reply: ErrorInfo becomes an error, the ASYNC sentinel means the handler
 * will reply later through its ResultSender, and anything else is sent as success. Outgoing calls
 * go through invokeMethod, which drops them before setup and after dispose. ResultSender posts
 * late replies to the main thread through one shared Handler.
 */
package com.xiaomi.jr.app.flutter;

import android.os.Handler;
import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterChannel {

    /**
     * Shared by all instances and bound to the main looper, so replies posted from any thread are
     * delivered on the main thread.
     */
    private static Handler mainHandler;

    static {
        AppMethodBeat.x(6813);
        mainHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.B(6813);
    }

    /**
     * A later registration for the same method replaces the earlier one.
     */
    private Map<String, NativeHandler> handlers = new HashMap<>();
    private MethodChannel channel;

    public FlutterChannel() {
        AppMethodBeat.x(6761);
        AppMethodBeat.B(6761);
    }

    public void setup(BinaryMessenger messager) {
        AppMethodBeat.x(6765);
        channel = new MethodChannel(messager, "mifi_method_channel");
        // Handlers are looked up on every call, so they can be registered before or after setup.
        channel.setMethodCallHandler((methodCall, result) -> dispatchCall(methodCall, result));
        AppMethodBeat.B(6765);
    }

    public void invokeMethod(String method, Object arguments, MethodChannel.Result callback) {
        AppMethodBeat.x(6791);
        if (channel != null) {
            channel.invokeMethod(method, arguments, callback);
        }
        AppMethodBeat.B(6791);
    }

    public void registerHandler(String method, NativeHandler handler) {
        AppMethodBeat.x(6772);
        handlers.put(method, handler);
        AppMethodBeat.B(6772);
    }

    private void dispatchCall(MethodCall methodCall, MethodChannel.Result result) {
        AppMethodBeat.x(6806);
        NativeHandler handler = handlers.get(methodCall.method);
        if (handler != null) {
            ResultSender sender = new ResultSender(result);
            Object retValue = handler.handle(methodCall.arguments, sender);
            // Compared by identity with the sentinel; a handler that returns ASYNC has to call
            // postSuccess or postError itself, or Dart gets no reply. For example, returning new
            // ErrorInfo("-1", msg) produces result.error("-1", msg, null), while returning null
            // produces result.success(null).
            if (retValue != NativeHandler.ASYNC) {
                if (retValue instanceof ErrorInfo) {
                    ErrorInfo errInfo = (ErrorInfo)retValue;
                    result.error(errInfo.code, errInfo.message, errInfo.details);
                } else {
                    result.success(retValue);
                }
            }
        } else {
            // An unknown method name gets an error with code "no handler" and no message.
            result.error("no handler", null, null);
        }
        AppMethodBeat.B(6806);
    }

    /**
     * Calls cleanUp on each registered handler but keeps the map; dispose is what empties it.
     */
    public void cleanUpHandlers() {
        AppMethodBeat.x(6779);
        for (NativeHandler handler : handlers.values()) {
            handler.cleanUp();
        }
        AppMethodBeat.B(6779);
    }

    public void dispose() {
        AppMethodBeat.x(6784);
        // The MethodChannel keeps its call handler, so later incoming calls still reach
        // dispatchCall and receive the "no handler" error, while outgoing invokeMethod calls are
        // dropped.
        handlers.clear();
        channel = null;
        AppMethodBeat.B(6784);
    }

    public static class ResultSender {

        private MethodChannel.Result result;

        public ResultSender(MethodChannel.Result result) {
            this.result = result;
        }

        private void sendError(String errCode, String message, Object details) {
            AppMethodBeat.x(6704);
            result.error(errCode, message, details);
            AppMethodBeat.B(6704);
        }

        private void sendSuccess(Object data) {
            AppMethodBeat.x(6709);
            result.success(data);
            AppMethodBeat.B(6709);
        }

        /**
         * Both post methods defer the reply to the main thread, and only the private send methods
         * touch the MethodChannel.Result.
         */
        public void postError(String errCode, String message, Object details) {
            AppMethodBeat.x(6698);
            mainHandler.post(() -> sendError(errCode, message, details));
            AppMethodBeat.B(6698);
        }

        public void postSuccess(Object data) {
            AppMethodBeat.x(6688);
            mainHandler.post(() -> sendSuccess(data));
            AppMethodBeat.B(6688);
        }
    }

    /**
     * Returned by a handler to request an error reply; the two-argument constructor leaves details
     * null, and dispatchCall reads the fields directly.
     */
    public static class ErrorInfo {

        public ErrorInfo(String code, String message) {
            this(code, message, null);
        }

        public ErrorInfo(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
        }

        String code;
        String message;
        Object details;
    }


    public interface NativeHandler {

        /**
         * Sentinel compared by identity in dispatchCall; returning it suppresses the immediate
         * reply.
         */
        Object ASYNC = new Object();

        Object handle(Object arguments, ResultSender sender);

        void cleanUp();
    }

}
