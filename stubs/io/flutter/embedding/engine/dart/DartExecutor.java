// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartExecutor (Flutter is not
// served). No Dart runs here: a run plays the Dart side. call() delivers a method call to the
// handler that the app set on a channel and gives back its reply; the calls that the app makes on
// Dart are kept, in order, with their callbacks, for the run to read and answer.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    /** A reply from a channel handler: success (value), error (code, message, details) or none. */
    public static final class Reply implements MethodChannel.Result {
        public boolean replied;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public void success(Object result) {
            replied = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            replied = true;
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
        }

        @Override
        public void notImplemented() {
            replied = true;
            notImplemented = true;
        }
    }

    /** A call that the app made on Dart. */
    public static final class Invocation {
        public final String channel;
        public final MethodCall call;
        public final MethodChannel.Result callback;

        Invocation(String channel, MethodCall call, MethodChannel.Result callback) {
            this.channel = channel;
            this.call = call;
            this.callback = callback;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<Invocation> invocations = new ArrayList<>();

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback) {
        invocations.add(new Invocation(channel, call, callback));
    }

    /**
     * Dart's side: calls method on channel. The reply may come later (a handler answering on
     * another thread); a channel without handler answers notImplemented, as the engine does.
     */
    public Reply call(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The calls that the app made on Dart so far. */
    public synchronized List<Invocation> invocations() {
        return new ArrayList<>(invocations);
    }
}
