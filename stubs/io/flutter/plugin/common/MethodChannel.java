// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel (Flutter is not served): a named
// channel on a BinaryMessenger, answering Dart's calls through its handler and calling Dart.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeMethod(name, new MethodCall(method, arguments), callback);
    }
}
