/*
 * Exposes hybrid "Share" actions that let a page ask whether a share spec can be handled and start
 * a share, both delegating to ShareController. share checks that the activity is usable, then on
 * the UI thread points a single listener at the current request and starts the share. The sharer
 * and result code reach the page later through that listener.
 */
package com.xiaomi.jr.feature.share;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.miui.share.OnShareResultListener;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

@Feature("Share")
public class Share extends BaseFeature {

    /**
     * Response body the page receives once a share ends.
     */
    private static class ShareResult {
        @SerializedName("sharer")
        public String sharer;
        @SerializedName("result")
        public int result;
    }

    private static class ShareResultListener implements OnShareResultListener {

        /**
         * Context that results are sent to; set by share just before the share starts.
         */
        private HybridContext request;

        @Override
        public void onShareResult(String sharer, int shareResult) {
            ShareResult data = new ShareResult();
            data.sharer = sharer;
            data.result = shareResult;
            FeatureResponder.sendResponse(request, new HybridResponse(data));
        }

        void setRequest(HybridContext context) {
            this.request = context;
        }
    }

    /**
     * Shared by every share call on this instance; each call overwrites its request, so results go
     * to the most recent caller.
     */
    private ShareResultListener mOnShareResultListener = new ShareResultListener();

    @Action(paramClazz = String.class)
    public HybridResponse isShareAvailable(HybridContext<String> context) {
        boolean isAvailable = ShareController.isShareAvailable(FeatureResponder.getActivity(context), context.getData());
        return new HybridResponse(isAvailable);
    }

    @Action(paramClazz = String.class)
    public HybridResponse share(final HybridContext<String> context) {
        final Activity activity = FeatureResponder.getActivity(context);
        // Fails immediately if the activity is unusable, so the page gets an error instead of
        // waiting for a result.
        if (!ActivityChecker.isActivityAvailable(activity)) {
            return new HybridResponse.ExceptionResponse(context, "activity not available");
        }
        activity.runOnUiThread(() -> {
            // Checked again because the activity may become unusable between posting and running;
            // in that case the page receives no result.
            if (!ActivityChecker.isActivityAvailable(activity)) {
                return;
            }
            mOnShareResultListener.setRequest(context);
            ShareController.setOnShareResultListener(mOnShareResultListener);
            ShareController.share(activity, context.getData());
        });
        // Empty reply now; the share outcome arrives later through ShareResultListener.
        return HybridResponse.EMPTY;
    }
}
