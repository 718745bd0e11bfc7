/*
 * Builds the status view shown after playback completes, with a restart control and a cover image
 * loaded through Glide. createView reads the coverUrl field stored by loadCoverUrl, so
 * loadCoverUrl must run first for the cover to get a URL. A restart click passes its view id to
 * the shared click-listener manager and is then tracked for analytics.
 */
package com.xiaomi.mirec.video.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.state.PlayerStatusViewBase;

/**
 * 播放完成的UI
 */
public class CustomPlayerComplete extends PlayerStatusViewBase implements View.OnClickListener {
    private ImageView cover;
    private String coverUrl;

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        view.findViewById(R.id.player_compete_restart).setOnClickListener(this);
        cover = view.findViewById(R.id.video_cover);
        // Uses the SDK's stored context, not the parent's; coverUrl is whatever loadCoverUrl last
        // stored.
        loadCoverImg(SdkContext.getInstance().getContext(), cover, coverUrl);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_player_compelete;
    }

    @Override
    public void onClick(View v) {
        PlayerClickListenerManager.getInstance().onCompleteClick(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void loadCoverUrl(String coverUrl, Bitmap thumb) {
        super.loadCoverUrl(coverUrl,thumb);
        // Kept so that a later createView call can load the same URL into its own cover view.
        this.coverUrl = coverUrl;
    }

    public static void loadCoverImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

}
