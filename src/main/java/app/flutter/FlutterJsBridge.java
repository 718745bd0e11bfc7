/*
 * Adapts the hybrid FeatureHost so that feature responses go back to Flutter. sendResponse turns a
 * response into a string on the caller's thread and posts it to the main thread. There callFlutter
 * hands it to the FeatureBridge under the callback id that the Flutter side supplied. Console
 * messages go to MifiLog under the tag flutter.
 */
package app.flutter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.flutter.FeatureBridge;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.hybrid.FeatureHost;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.NativeInterface;

public class FlutterJsBridge extends FeatureHost {
    private FeatureBridge flutterBridge;

    public FlutterJsBridge(Activity activity, Fragment fragment, NativeInterface nativeInterface, FeatureBridge featureBridge) {
        // fragment must be non-null, because its hashCode becomes the host id before any other
        // step.
        super(fragment.hashCode(), activity, fragment, nativeInterface);
        AppMethodBeat.i(7093);
        this.flutterBridge = featureBridge;
        AppMethodBeat.o(7093);
    }

    @Override
    public void logToConsole(String message) {
        AppMethodBeat.i(7112);
        MifiLog.d("flutter ", message);
        AppMethodBeat.o(7112);
    }

    @Override
    public String getUrl() {
        AppMethodBeat.i(7109);
        String pageUrl = super.getUrl();
        AppMethodBeat.o(7109);
        return pageUrl;
    }

    private void callFlutter(Object callbackId, String response) {
        AppMethodBeat.i(7125);
        FeatureBridge featureBridge = this.flutterBridge;
        if (featureBridge != null) {
            featureBridge.sendCallback((String) callbackId, response, null);
        }
        AppMethodBeat.o(7125);
    }

    @Override
    public void sendResponse(HybridResponse hybridResponse, Object callbackId) {
        AppMethodBeat.i(7105);
        // A null or empty callback id ends the call without posting anything. A callback id that
        // is not a String fails this cast.
        if (TextUtils.isEmpty((String) callbackId)) {
            AppMethodBeat.o(7105);
            return;
        }
        final String response = hybridResponse != null ? hybridResponse.toString() : null;
        ThreadUtils.postToMain(() -> callFlutter(callbackId, response));
        AppMethodBeat.o(7105);
    }
}
