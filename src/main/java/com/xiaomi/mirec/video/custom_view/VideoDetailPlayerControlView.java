/*
 * Extends the inline controller for the video detail page. It adds collect and copy-link buttons,
 * hides the sound switch and the collect button, and restyles the bottom progress bar with its own
 * drawable at 1.5 dp high. Both overrides call super first, because the new lookups and listeners
 * rely on the parent having inflated the layout and set up its own controls.
 */
package com.xiaomi.mirec.video.custom_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;

public class VideoDetailPlayerControlView extends CustomPlayerControllerView {

    protected ImageView mCollectImg;
    protected ImageView mCopyUrlImg;

    public VideoDetailPlayerControlView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mCollectImg = findViewById(R.id.iv_video_collect);
        mCopyUrlImg = findViewById(R.id.iv_video_copy_url);
        // Collect stays hidden, though setCollectImage still swaps its icon.
        mCollectImg.setVisibility(View.GONE);
        // The parent already set this switch's icon and listener; hiding it keeps both in place
        // but off screen.
        mSoundSwitch.setVisibility(View.GONE);
        mProgressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drawable_video_detail_progress));
        ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
        // dip2px converts 1.5 dp to pixels for the display, and the params are set again so the
        // new height takes effect.
        params.height = DisplayUtil.dip2px(1.5F);
        mProgressBar.setLayoutParams(params);
        // Visibility follows a preference read once here, so a later change to it only affects
        // controllers built afterwards.
        if (!CommonPref.showCopyNewsUrl()) {
            mCopyUrlImg.setVisibility(View.GONE);
        } else {
            mCopyUrlImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // These buttons call their own manager methods with no view id, unlike the status views.
        mCollectImg.setOnClickListener(v -> {
            PlayerClickListenerManager.getInstance().onCollectClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mCopyUrlImg.setOnClickListener(v -> {
            PlayerClickListenerManager.getInstance().onCopyUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void setCollectImage(boolean collected) {
        // Called by the presenter side to reflect the current collected state on the hidden
        // collect icon.
        if (collected) {
            mCollectImg.setImageResource(R.drawable.ic_video_collected);
        } else {
            mCollectImg.setImageResource(R.drawable.ic_video_collect);
        }
    }
}
