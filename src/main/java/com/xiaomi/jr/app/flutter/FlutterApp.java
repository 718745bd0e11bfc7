/*
 * Native side of an app-level Flutter API on one channel. attachChannel stores the channel and
 * registers the exitApp handler, whose static entry point asks the app controller to exit.
 * notifyCleanUp and notifyUiHide send calls with no arguments to Dart, and they do nothing until a
 * channel is attached.
 */
package com.xiaomi.jr.app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

import app.flutter.FlutterAppHandler;

// implement native api sdk to flutter
public class FlutterApp {

    private FlutterChannel channel;

    private static Object exitApp(Object arguments, FlutterChannel.ResultSender sender) {
        AppMethodBeat.x(6654);
        MiFiAppController.get().exit();
        AppMethodBeat.B(6654);
        // Returns null, which FlutterChannel sends to Dart as a successful empty reply.
        return null;
    }

    public void notifyCleanUp() {
        AppMethodBeat.x(6637);
        if (channel != null) {
            channel.invokeMethod("cleanUp", null, null);
        }
        AppMethodBeat.B(6637);
    }

    public void attachChannel(FlutterChannel channel) {
        AppMethodBeat.x(6629);
        this.channel = channel;
        channel.registerHandler("exitApp", new FlutterAppHandler());
        AppMethodBeat.B(6629);
    }

    public void notifyUiHide() {
        AppMethodBeat.x(6646);
        if (channel != null) {
            channel.invokeMethod("UiHide", null, null);
        }
        AppMethodBeat.B(6646);
    }

    // entry point used by the "exitApp" handler
    public static Object handleExitApp(Object arguments, FlutterChannel.ResultSender sender) {
        return exitApp(arguments, sender);
    }

}
