/*
 * Process-wide registry that sends reload requests to Flutter. sendReload invokes reload on the
 * single channel given, with the map as the argument and no result callback. This class never
 * reads the registered channel list.
 */
package app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.FlutterChannel;

import java.util.Map;

public class FlutterReloadChannel extends FlutterChannelRegistry {

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final FlutterReloadChannel instance;

        static {
            AppMethodBeat.i(7272);
            instance = new FlutterReloadChannel();
            AppMethodBeat.o(7272);
        }
    }

    public static FlutterReloadChannel getInstance() {
        AppMethodBeat.i(7284);
        FlutterReloadChannel flutterReloadChannel = SingletonHolder.instance;
        AppMethodBeat.o(7284);
        return flutterReloadChannel;
    }

    @Override
    public void addChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7295);
        super.addChannel(flutterChannel);
        AppMethodBeat.o(7295);
    }

    @Override
    public void removeChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7293);
        super.removeChannel(flutterChannel);
        AppMethodBeat.o(7293);
    }

    protected String getMethodName() {
        return "reload";
    }

    public void sendReload(Map<String, Object> map, FlutterChannel flutterChannel) {
        AppMethodBeat.i(7290);
        // A null channel skips the call; a null map is passed through as is.
        if (flutterChannel != null) {
            flutterChannel.invokeMethod(getMethodName(), map, null);
        }
        AppMethodBeat.o(7290);
    }

    private FlutterReloadChannel() {
    }
}
