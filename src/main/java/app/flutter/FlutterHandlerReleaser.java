/*
 * Holds releaseHandler, which the channel handlers call from cleanUp; its body is empty.
 */
package app.flutter;

import com.xiaomi.jr.app.flutter.FlutterChannel;

public final class FlutterHandlerReleaser {
    public static void releaseHandler(FlutterChannel.NativeHandler nativeHandler) {
    }
}
