// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger (Flutter is not
// served): it carries method calls as objects between the app's channels and the Dart side,
// which here is whoever drives the messenger (see DartExecutor).
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sets (or clears, with null) the handler of the calls that Dart makes on channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the app to Dart on channel; callback, if given, gets Dart's reply. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result callback);
}
