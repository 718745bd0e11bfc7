package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.IEntry;

import java.util.Map;

public class MarketUtils {
    private static String TAG = "MarketUtils";

    public static boolean openMarket(IEntry.ContextEnterInterface entryInterface, String packageName, int requestCode) {
        AppMethodBeat.x(27476);
        boolean openMarketWithParams = openMarketWithParams(entryInterface, packageName, requestCode, null);
        AppMethodBeat.B(27476);
        return openMarketWithParams;
    }

    /**
     * Returns false without launching when the entry interface is null or the package name is null
     * or empty; true means enter returned normally.
     */
    public static boolean openMarketWithParams(IEntry.ContextEnterInterface entryInterface, String packageName, int requestCode, Map<String, String> params) {
        AppMethodBeat.x(27519);
        if (entryInterface == null) {
            AppMethodBeat.B(27519);
            return false;
        }
        if (!TextUtils.isEmpty(packageName)) {
            Uri.Builder builder = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName)
                    .appendQueryParameter("back", "true");
            // Default referrer unless the caller supplies its own
            if (params == null) {
                builder.appendQueryParameter("ref", "wallet");
            } else {
                // A caller-supplied ref suppresses the default, but other keys such as id or back
                // are appended again rather than replacing the earlier ones, in the map's
                // iteration order.
                if (!params.containsKey("ref")) {
                    builder.appendQueryParameter("ref", "wallet");
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(builder.build());
            // Restricts the VIEW intent to the single named package, so no other app can resolve
            // it.
            intent.setPackage("com.xiaomi.market");
            // A new task is needed when not started from an activity
            if (!(entryInterface.getContext() instanceof Activity)) {
                // Needed because starting an activity from a non-Activity context without a new
                // task fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                entryInterface.enter(intent, requestCode);
            } catch (Exception e) {
                Log.d(TAG, "start activity failed", e);
                AppMethodBeat.B(27519);
                return false;
            }
            AppMethodBeat.B(27519);
            return true;
        }
        AppMethodBeat.B(27519);
        return false;
    }
}
