/*
 * Base screen for an in-app push message popup. onCreate reads an OnlinePushMessage from the
 * launching intent and loads the icon and corner sizes. Subclasses then set the layout and call
 * bindView, which fills the shared views and the background from the message. onNewIntent replaces
 * the message and rebinds the same views, and action records a click event and opens the message's
 * deep link.
 */
package com.xiaomi.jr.app.mipush;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.utils.ImageUtils;
import com.xiaomi.jr.common.utils.SystemUiHelper;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.sensors.SensorsDataManager;

public abstract class BasePushMessageActivity extends FragmentActivity {
    public static final String EXTRA_ONLINE_MESSAGE = "com.xiaomi.jr.extra_online_message";
    protected TextView mTitleView;
    protected ImageView mLeftIconView, mRightIconView, mButtonImg;
    protected View mButtonLayout;
    protected TextView mButtonText;
    private int mLeftIconSize;
    /**
     * Used by subclasses to size the right icon, which bindView here only looks up.
     */
    protected int mRightIconSize;

    private int mBgCornerRadius;
    /**
     * Reused across rebinds and holds the first two gradient colors.
     */
    private int[] mGradientColors;
    protected OnlinePushMessage mOnlineMessage;

    public BasePushMessageActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUiHelper.applyStatusBarStyle(this, true);

        mOnlineMessage = (OnlinePushMessage) getIntent().getParcelableExtra(EXTRA_ONLINE_MESSAGE);
        // Returns before the sizes are loaded. The bottom subclass checks for the null message
        // after super.onCreate and finishes.
        if (mOnlineMessage == null) {
            return;
        }
        mLeftIconSize = getResources().getDimensionPixelSize(R.dimen.left_icon_size);
        mRightIconSize = getResources().getDimensionPixelSize(R.dimen.right_icon_size);
        mBgCornerRadius = getResources().getDimensionPixelSize(R.dimen.bg_corner);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mOnlineMessage = intent.getParcelableExtra(EXTRA_ONLINE_MESSAGE);
        // A new intent without a message sets the field to null and leaves the views as they were.
        if (mOnlineMessage != null) {
            bindView();
        }
    }

    protected void bindView() {
        mLeftIconView = findViewById(R.id.left_icon);
        // The left icon is hidden for the four listed types or when no icon URL is given.
        // Otherwise it is loaded at the left-icon pixel size.
        if ("top".equals(mOnlineMessage.type) || "ol_top".equals(mOnlineMessage.type)
                || "ol_bottom_btn".equals(mOnlineMessage.type)
                || "ol_bottom".equals(mOnlineMessage.type) || TextUtils.isEmpty(mOnlineMessage.leftIcon)) {
            mLeftIconView.setVisibility(View.GONE);
        } else {
            mLeftIconView.setVisibility(View.VISIBLE);
            Glide.with(this).load(ImageUtils.resizeUrl(mOnlineMessage.leftIcon,
                    mLeftIconSize)).into(mLeftIconView);
        }

        mRightIconView = findViewById(R.id.right_icon);

        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mOnlineMessage.title);

        // Tapping the outer view dismisses the popup without running action().
        findViewById(R.id.outer).setOnClickListener(v -> onOuterClick(v));
        mButtonLayout = findViewById(R.id.button_layout);
        mButtonImg = findViewById(R.id.button_img);
        mButtonText = findViewById(R.id.button_text);

        updateBackground();
    }

    @SensorsDataInstrumented
    private void onOuterClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @UncheckedException
    private void updateBackground() {
        GradientDrawable drawable = null;
        // A gradient needs at least two colors, and extra entries are ignored. For example, three
        // values give a left-to-right blend of the first two, while a single value falls through
        // to bgColor.
        if (mOnlineMessage.bgGradient != null && mOnlineMessage.bgGradient.length >= 2) {
            if (mGradientColors == null) {
                mGradientColors = new int[2];
            }
            for (int i = 0; i < 2; ++i) {
                mGradientColors[i] = Color.parseColor(mOnlineMessage.bgGradient[i]);
            }
            drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, mGradientColors);
        } else if (!TextUtils.isEmpty(mOnlineMessage.bgColor)) {
            drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(mOnlineMessage.bgColor));
        }

        // With neither a gradient nor a color, the item keeps the background from its layout.
        if (drawable != null) {
            drawable.setCornerRadius(mBgCornerRadius);
            findViewById(R.id.item).setBackground(drawable);
        }
    }

    @UncheckedException
    protected void action() {
        //noinspection ConstantConditions
        SensorsDataManager.getInstance().trackEvent("$AppClick", mOnlineMessage.stat);
        DeeplinkUtils.openDeeplink(this, null, mOnlineMessage.url);
    }

}
