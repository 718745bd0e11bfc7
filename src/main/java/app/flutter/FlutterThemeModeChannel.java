/*
 * Process-wide registry that pushes the theme mode to every registered Flutter channel.
 * updateThemeMode logs the mode, then invokes setThemeMode with the boxed int on each channel in
 * the order the channels were added, with no result callback.
 */
package app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.common.utils.MifiLog;

public class FlutterThemeModeChannel extends FlutterChannelRegistry {

    /**
     * The JVM initializes this holder on first access from getInstance, creating the single
     * instance once.
     */
    private static class SingletonHolder {
        private static final FlutterThemeModeChannel instance;

        static {
            AppMethodBeat.i(7442);
            instance = new FlutterThemeModeChannel();
            AppMethodBeat.o(7442);
        }
    }

    public static FlutterThemeModeChannel getInstance() {
        AppMethodBeat.i(7453);
        FlutterThemeModeChannel flutterThemeModeChannel = SingletonHolder.instance;
        AppMethodBeat.o(7453);
        return flutterThemeModeChannel;
    }

    @Override
    public void addChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7473);
        super.addChannel(flutterChannel);
        AppMethodBeat.o(7473);
    }

    @Override
    public void removeChannel(FlutterChannel flutterChannel) {
        AppMethodBeat.i(7469);
        super.removeChannel(flutterChannel);
        AppMethodBeat.o(7469);
    }

    protected String getMethodName() {
        return "setThemeMode";
    }

    public void updateThemeMode(int mode) {
        AppMethodBeat.i(7465);
        MifiLog.d("FlutterUpdateDarkMode", "update all channels mode = " + mode);
        // An empty list sends nothing. Changing the list from inside invokeMethod during this loop
        // makes the iterator throw ConcurrentModificationException.
        for (FlutterChannel flutterChannel : this.channels) {
            flutterChannel.invokeMethod(getMethodName(), Integer.valueOf(mode), null);
        }
        AppMethodBeat.o(7465);
    }

    private FlutterThemeModeChannel() {
    }
}
