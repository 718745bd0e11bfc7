/*
 * Relays preference changes from the hybrid storage layer to one Flutter channel.
 * bindPreferenceListener records the channel and registers a callback for the host. Each change
 * map that reaches the callback is posted to the main thread and sent as a setPreference call.
 * unbindPreferenceListener removes the host's registration and leaves the stored channel as it
 * was.
 */
package app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.FlutterChannel;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.feature.storage.PreferenceListeners;
import com.xiaomi.jr.hybrid.FeatureHost;

import java.util.Map;

public class FlutterPreferenceBridge {
    private FlutterChannel channel;
    private Callback<Map<String, ?>> preferenceCallback;

    public FlutterPreferenceBridge() {
        AppMethodBeat.i(7253);
        preferenceCallback = new Callback() {
            @Override // com.xiaomi.jr.common.utils.Callback
            public void onResult(Object obj) {
                AppMethodBeat.i(7239);
                // The raw Callback receives an Object, which is cast to a Map here; a value that
                // is not a Map throws ClassCastException.
                dispatchPreference((Map) obj);
                AppMethodBeat.o(7239);
            }

            public void dispatchPreference(final Map<String, ?> map) {
                AppMethodBeat.i(7236);
                ThreadUtils.postToMain(() -> sendPreference(map));
                AppMethodBeat.o(7236);
            }

            private void sendPreference(Map<String, ?> map) {
                AppMethodBeat.i(7242);
                // channel is read when the posted task runs, not when the change arrived, so a
                // null channel at that point drops the map.
                if (FlutterPreferenceBridge.this.channel != null) {
                    FlutterPreferenceBridge.this.channel.invokeMethod("setPreference", map, null);
                }
                AppMethodBeat.o(7242);
            }
        };
        AppMethodBeat.o(7253);
    }

    public void bindPreferenceListener(FeatureHost featureHost, FlutterChannel flutterChannel) {
        AppMethodBeat.i(7261);
        this.channel = flutterChannel;
        if (featureHost != null) {
            PreferenceListeners.register(featureHost, this.preferenceCallback);
        }
        AppMethodBeat.o(7261);
    }

    public void unbindPreferenceListener(FeatureHost featureHost) {
        AppMethodBeat.i(7265);
        if (featureHost != null) {
            PreferenceListeners.unregister(featureHost);
        }
        AppMethodBeat.o(7265);
    }
}
