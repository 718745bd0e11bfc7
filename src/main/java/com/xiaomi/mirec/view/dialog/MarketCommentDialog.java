/*
 * Asks the user to rate the app in an app market. The window background is transparent and the
 * dialog shows 50dp above center. Close and refuse only dismiss; the rate button opens the
 * market's comments page on MIUI or its details page elsewhere, logs a stat event, then dismisses.
 */
package com.xiaomi.mirec.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.DisplayUtil;

public class MarketCommentDialog extends BaseDialog {

    public MarketCommentDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_market_comment);

        init();
    }

    private void init() {
        // 透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mRootView.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mRootView.findViewById(R.id.tv_refuse).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mRootView.findViewById(R.id.tv_goto_comment).setOnClickListener(v -> {
            // gotoMarket must run before dismiss, because dismiss clears mCtx, which the intent
            // building reads.
            gotoMarket();
            O2OStatHelper.eventTrack("提现","点击","五星好评",null);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
        // The negative offset moves the centered window up by 50dp converted to pixels.
        super.showWithOffset(-DisplayUtil.dip2px(50));
    }

    private void gotoMarket() {
        // MIUI devices get the comments screen and other devices the details screen; both use this
        // app's package name as the id.
        if (DeviceUtils.isMIUI()) {
            gotoMarketComment();
        } else {
            gotoMarketDetail();
        }
    }

    /**
     * 到市场评论界面
     */
    private void gotoMarketComment() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://comments?id=" + mCtx.getPackageName());
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK allows starting the activity from a non-Activity context. Exceptions such
            // as ActivityNotFoundException, when nothing handles the market URI, are printed and
            // ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 到市场详情界面
     */
    private void gotoMarketDetail() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + mCtx.getPackageName());
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
