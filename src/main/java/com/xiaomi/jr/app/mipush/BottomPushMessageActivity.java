/*
 * Shows a push message as a popup that slides in from the bottom. onCreate starts the slide-in,
 * sets the layout, and finishes at once if no message arrived. Otherwise it records an exposure
 * event and binds the views, and bindView chooses between a button and a right icon based on the
 * message type. Every exit goes through finish, which plays the slide-out animation.
 */
package com.xiaomi.jr.app.mipush;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.lifecycle.IPopupTransparentBgDialog;
import com.xiaomi.jr.common.utils.ImageUtils;
import com.xiaomi.jr.common.utils.MifiLog;

import app.sensors.SensorsDataManager;

public class BottomPushMessageActivity extends BasePushMessageActivity implements IPopupTransparentBgDialog {
    /**
     * Pixel size for the button image, read in onCreate before bindView uses it.
     */
    private int mButtonSize;

    public BottomPushMessageActivity() {
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onItemClick(View v) {
        action();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate. Only the enter transition is replaced; the exit animation is
        // 0 here.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);

        // The layout is set after super.onCreate, which reads only the intent and resources, so
        // bindView can find the views.
        setContentView(R.layout.activity_bottom_push_message);

        if (mOnlineMessage == null) {
            MifiLog.v("push info is null");
            finish();
            return;
        }

        //noinspection ConstantConditions
        SensorsDataManager.getInstance().trackEvent("AppExpose", mOnlineMessage.stat);

        findViewById(R.id.item).setOnClickListener(v -> onItemClick(v));
        mButtonSize = getResources().getDimensionPixelSize(R.dimen.button_width);

        bindView();
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, the close button, the item tap, the outer tap and the
        // missing-message case all slide out downward.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    protected void bindView() {
        super.bindView();

        // The two button types show the button layout with the message's button text and load the
        // right icon into the button image at mButtonSize. All other types show the right icon
        // view at the right-icon size. An empty rightIcon leaves the image unchanged in both
        // cases.
        if ("ol_bottom_left_btn".equals(mOnlineMessage.type) || "ol_bottom_btn".equals(mOnlineMessage.type)) {
            mRightIconView.setVisibility(View.GONE);
            //noinspection ConstantConditions
            mButtonLayout.setVisibility(View.VISIBLE);
            mButtonText.setText(mOnlineMessage.button);
            if (!TextUtils.isEmpty(mOnlineMessage.rightIcon)) {
                Glide.with(this).load(ImageUtils.resizeUrl(mOnlineMessage.rightIcon,
                        mButtonSize)).into(mButtonImg);
            }
        } else {
            mRightIconView.setVisibility(View.VISIBLE);
            //noinspection ConstantConditions
            mButtonLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mOnlineMessage.rightIcon)) {
                Glide.with(this).load(ImageUtils.resizeUrl(mOnlineMessage.rightIcon,
                        mRightIconSize)).into(mRightIconView);
            }
        }

        //noinspection ConstantConditions
        findViewById(R.id.close).setOnClickListener(v -> onCloseClick(v));
    }
}
