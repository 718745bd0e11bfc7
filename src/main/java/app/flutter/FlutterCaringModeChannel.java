/*
 * Single process-wide registry of Flutter channels that pushes the caring-mode flag to every
 * registered channel. updateCaringMode invokes setCaringMode with the boolean on each channel in
 * list order and passes no result callback.
 */
package app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.common.utils.MifiLog;

public class FlutterCaringModeChannel extends FlutterChannelRegistry {

    /**
     * The JVM initializes this holder once, on first access from getInstance, so the instance is
     * built lazily and only once.
     */
    private static class SingletonHolder {
        private static final FlutterCaringModeChannel instance;

        static {
            AppMethodBeat.i(7394);
            instance = new FlutterCaringModeChannel();
            AppMethodBeat.o(7394);
        }
    }

    public static FlutterCaringModeChannel getInstance() {
        AppMethodBeat.i(7405);
        FlutterCaringModeChannel flutterCaringModeChannel = SingletonHolder.instance;
        AppMethodBeat.o(7405);
        return flutterCaringModeChannel;
    }

    @Override
    public void addChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7428);
        super.addChannel(flutterChannel);
        AppMethodBeat.o(7428);
    }

    @Override
    public void removeChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7424);
        super.removeChannel(flutterChannel);
        AppMethodBeat.o(7424);
    }

    protected String getMethodName() {
        return "setCaringMode";
    }

    public void updateCaringMode(boolean open) {
        AppMethodBeat.i(7420);
        MifiLog.d("FlutterUpdateCaringMode", "update all channels open = " + open);
        // Channels must not be added or removed from within invokeMethod while this loop runs, or
        // the list iterator throws ConcurrentModificationException. An empty list sends nothing.
        for (FlutterChannel flutterChannel : this.channels) {
            flutterChannel.invokeMethod(getMethodName(), Boolean.valueOf(open), null);
        }
        AppMethodBeat.o(7420);
    }

    private FlutterCaringModeChannel() {
    }
}
