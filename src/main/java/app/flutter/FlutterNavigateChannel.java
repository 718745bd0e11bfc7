/*
 * Process-wide registry that sends navigation requests to Flutter. Unlike the caring-mode and
 * theme-mode registries, navigateTo targets only the channel passed in. It invokes navigate with
 * the route string and no result callback, and it does not read the registered list.
 */
package app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.FlutterChannel;

public class FlutterNavigateChannel extends FlutterChannelRegistry {

    /**
     * Built lazily by the JVM on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final FlutterNavigateChannel instance;

        static {
            AppMethodBeat.i(7183);
            instance = new FlutterNavigateChannel();
            AppMethodBeat.o(7183);
        }
    }

    public static FlutterNavigateChannel getInstance() {
        AppMethodBeat.i(7194);
        FlutterNavigateChannel flutterNavigateChannel = SingletonHolder.instance;
        AppMethodBeat.o(7194);
        return flutterNavigateChannel;
    }

    @Override
    public void addChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7204);
        super.addChannel(flutterChannel);
        AppMethodBeat.o(7204);
    }

    @Override
    public void removeChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7200);
        super.removeChannel(flutterChannel);
        AppMethodBeat.o(7200);
    }

    protected String getMethodName() {
        return "navigate";
    }

    public void navigateTo(String route, FlutterChannel flutterChannel) {
        AppMethodBeat.i(7197);
        // If either argument is null, the request is dropped without an error.
        if (!(flutterChannel == null || route == null)) {
            flutterChannel.invokeMethod(getMethodName(), route, null);
        }
        AppMethodBeat.o(7197);
    }

    private FlutterNavigateChannel() {
    }
}
