/*
 * Builds the list of available share targets and shows it. showShareChooserDialog asks
 * prepareShareList for targets. It falls back to the system share sheet when there are none, and
 * otherwise hands the list and the title to a new ShareChooserDialog. Each target comes from a
 * ShareDelegate for one share flag and is kept only if the delegate reports it can share the
 * intent. Its click listener records the click, runs the share and stores the delegate as the
 * chosen one. finishShareChooserActivity is the exit that both the dialog and the fallback use.
 */
package com.miui.share.chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.share.R;
import com.miui.share.ShareDelegate;
import com.miui.share.ShareDelegateManager;
import com.miui.share.ShareStatDelegate;
import com.miui.share.ShareType;
import com.miui.share.ShareUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

class ShareChooserManager {
    private ShareChooserManager() {
    }

    // Share flags offered when neither the intent nor the config names any providers
    private static final int[] DEFAULT_SHARE_FLAGS = new int[] {
            ShareType.SHARE_FLAG_WECHAT_SDK,
            ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE,
            ShareType.SHARE_FLAG_MI_COMMUNITY,
            ShareType.SHARE_FLAG_WEIBO_SDK,
            ShareType.SHARE_FLAG_QQ_SDK
            };
    
    /**
     * Does nothing when the activity is null or already finishing.
     */
    static void showShareChooserDialog(Activity activity, Intent shareIntent, Bundle config) {
        AppMethodBeat.x(77277);
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.B(77277);
            return;
        }
        
        final ArrayList<ShareInfo> shareList = prepareShareList(activity, shareIntent, config);
        // With no usable target, the system chooser opens with the same title and the host
        // activity is finished at once.
        if (shareList.isEmpty()) {
            ShareUtils.startSystemShare(activity, shareIntent,
                    activity.getResources().getString(R.string.miuishare_title_share));
            finishShareChooserActivity(activity);
            AppMethodBeat.B(77277);
            return;
        }
        
        final ShareChooserDialog dialog = ShareChooserDialog.newInstance();
        dialog.setTitle(activity.getResources().getString(R.string.miuishare_title_share));
        dialog.setShareInfos(shareList);
        dialog.show(activity.getFragmentManager(), "share_chooser");
        AppMethodBeat.B(77277);
    }

    /**
     * shareIntent must be non-null. Flags come from the intent's providers extra, otherwise from
     * the config's share_provider_list (read only in that case), otherwise from the defaults; an
     * empty array counts as absent. The copy-link and default entries are always tried last, so
     * the flags [WEIBO] can yield Weibo, copy link and default, in that order.
     */
    static ArrayList<ShareInfo> prepareShareList(Activity activity, Intent shareIntent, Bundle config) {
        AppMethodBeat.x(77259);
        final ArrayList<ShareInfo> shareList = new ArrayList<ShareInfo>();
        int[] shareFlags = shareIntent.getIntArrayExtra("com.miui.share.extra.providers");
        if (shareFlags == null || shareFlags.length == 0) {
            shareFlags = config.getIntArray("share_provider_list");
        }
        if (shareFlags == null || shareFlags.length == 0) {
            shareFlags = DEFAULT_SHARE_FLAGS;
        }
        
        // The order of the flags sets the order of the grid items, and delegates that cannot share
        // are skipped.
        for (int flag : shareFlags) {
            addShareInfo(shareList, shareIntent, ShareDelegateManager.newShareDelegate(flag, config, activity));
        }

        addShareInfo(shareList, shareIntent,
                ShareDelegateManager.newShareDelegate(ShareType.SHARE_FLAG_COPY_LINK, config, activity));
        addShareInfo(shareList, shareIntent,
                ShareDelegateManager.newShareDelegate(ShareType.SHARE_FLAG_DEFAULT, config, activity));
        AppMethodBeat.B(77259);
        return shareList;
    }
    
    @SuppressWarnings("deprecation")
    private static boolean addShareInfo(
            ArrayList<ShareInfo> list, final Intent intent, final ShareDelegate delegate) {
        AppMethodBeat.x(77240);
        // A null delegate, or one that cannot share this intent, adds nothing and returns false.
        if (delegate != null && delegate.isShareAvailable(intent)) {

            // An expose event is recorded only for items that are actually added.
            if (ShareStatDelegate.shareStatDelegate() != null) {
                ShareStatDelegate.shareStatDelegate()
                        .recordExpose(ShareStatDelegate.elementIdForShareFlag(delegate.getShareFlag()));
            }

            list.add(ShareInfo.create(
                    delegate.getShareFlag(),
                    delegate.getIcon(intent),
                    delegate.getTitle(),
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            AppMethodBeat.x(77283);
                            if (ShareStatDelegate.shareStatDelegate() != null) {
                                ShareStatDelegate.shareStatDelegate()
                                        .recordClick(
                                                ShareStatDelegate.elementIdForShareFlag(delegate.getShareFlag()));
                            }

                            // The intent and the delegate are captured from this call, so each
                            // item shares the intent it was built for.
                            delegate.share(intent);
                            ShareDelegateManager.setChosenShareDelegate(delegate);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            AppMethodBeat.B(77283);
                        }
                    }));
            AppMethodBeat.B(77240);
            return true;
        }
        AppMethodBeat.B(77240);
        return false;
    }

    static void finishShareChooserActivity(Activity shareChooserActivity) {
        AppMethodBeat.x(77265);
        // overridePendingTransition right after finish sets the exit animation for this finish.
        if (ShareUtils.isActivityAvailable(shareChooserActivity)) {
            shareChooserActivity.finish();
            shareChooserActivity.overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
        }
        AppMethodBeat.B(77265);
    }
}
