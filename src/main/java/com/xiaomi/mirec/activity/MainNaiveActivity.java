/*
 * A standalone feed screen started with a title and a JSON channel list. It parses the list into
 * ChannelData, builds an action bar adjusted by NewsFeedsUISDK settings, and hosts MainFragment
 * when there is more than one channel or a ChannelFragment for a single channel. Theme
 * registration and the web view pool are set up in onCreate and released in onDestroy. Back first
 * tries to step a video back, and the screen closes only when no video step is possible.
 */
package com.xiaomi.mirec.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.fragment.ChannelFragment;
import com.xiaomi.mirec.fragment.MainFragment;
import com.xiaomi.mirec.model.ChannelData;
import com.xiaomi.mirec.multipletheme.ThemeManager;
import com.xiaomi.mirec.statistics.O2OBufferHelper;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.view.news_detail.WebViewPool;

public class MainNaiveActivity extends CheckBackActivity {

    private ConstraintLayout actionbar;
    private ImageView backView;
    private TextView titleView;

    private ChannelData channelData;

    /**
     * The "channels" extra must be JSON that GsonUtil can turn into ChannelData, because onCreate
     * reads its channel list.
     */
    public static void startActivity(Context context, String title, String channels) {
        Intent intent = new Intent(context, MainNaiveActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("channels", channels);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated here in onCreate, and the setContentView() hook below is
        // overridden to do nothing.
        super.onCreate(savedInstanceState);
        ThemeManager.registerMultipleTheme(this);
        WebViewPool.getInstance().init(this);
        String title = getIntent().getStringExtra("title");
        channelData = GsonUtil.fromJson(getIntent().getStringExtra("channels"),
                ChannelData.class);
        setContentView(R.layout.activity_main_naive);
        actionbar = findViewById(R.id.cl_actionbar);
        titleView = findViewById(R.id.action_bar_title);
        titleView.setText(title);
        backView = findViewById(R.id.action_bar_back);
        backView.setOnClickListener((v) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // White status bar with dark icons; the root layout gets a top margin equal to the status
        // bar height so content stays below it.
        BarUtils.setStatusBarColor(this, Color.WHITE, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.layout));
        BarUtils.setStatusBarDarkMode(this, true);
        customSetting();
        Fragment fragment;
        // For a single channel, its code and name and the SDK's pull-refresh setting are passed to
        // the ChannelFragment as arguments.
        if (channelData.getChannel().size() > 1) {
            //多个频道使用MainFragment
            fragment = new MainFragment();
        } else {
            //单个频道直接展示该频道的ChannelFragment
            Bundle bundle = new Bundle();
            bundle.putString("channel_code", channelData.getChannel().get(0).getCode());
            bundle.putString("channel_name", channelData.getChannel().get(0).getName());
            bundle.putBoolean("isPullRefreshEnabled", NewsFeedsUISDK.getInstance().isPullRefreshEnabled());
            fragment = new ChannelFragment();
            fragment.setArguments(bundle);
        }
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the earlier fragment, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commit();
        }
    }

    @Override
    protected void setContentView() {

    }

    /**
     * Applies each SDK action bar setting only when it is not -1. Height and back-icon left margin
     * are converted with convertDp, and the title size is passed in dip. The bold flag is always
     * applied.
     */
    private void customSetting() {
        int height = NewsFeedsUISDK.getInstance().getActionBarHeight();
        if (height != -1) {
            ViewGroup.LayoutParams lp = actionbar.getLayoutParams();
            lp.height = NewsFeedsUISDK.convertDp(NewsFeedsUISDK.getInstance().getActionBarHeight());
            actionbar.setLayoutParams(lp);
        }

        if (NewsFeedsUISDK.getInstance().getBackIconResource() != -1) {
            backView.setImageDrawable(NewsFeedsUISDK.getDrawable(NewsFeedsUISDK.getInstance().getBackIconResource()));
        }

        if (NewsFeedsUISDK.getInstance().getMargin() != -1) {
            // The cast expects the back icon to sit directly inside a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
            layoutParams.leftMargin = NewsFeedsUISDK.convertDp(NewsFeedsUISDK.getInstance().getMargin());
            backView.setLayoutParams(layoutParams);
        }

        if (NewsFeedsUISDK.getInstance().getActivityTitleFontSize() != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NewsFeedsUISDK.getInstance().getActivityTitleFontSize());
        }

        if (NewsFeedsUISDK.getInstance().getActivityTitleFontColor() != -1) {
            titleView.setTextColor(NewsFeedsUISDK.getInstance().getActivityTitleFontColor());
        }

        titleView.getPaint().setFakeBoldText(NewsFeedsUISDK.getInstance().getActivityTitleBold());

    }

    @Override
    public void onBackPressed() {
        // The exit stat is logged on every back press. A video that can go back is stepped back,
        // and the activity stays open.
        O2OStatHelper.eventTrack("退出应用", "退出", "首页", null);
        // If the video player can go back, it steps back and the activity stays open.
        if (VideoPlayerManager.getInstance().canGoBack()) {
            VideoPlayerManager.getInstance().goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player, recycles the stat buffer, destroys the web view pool and
        // unregisters the theme before the base teardown.
        VideoPlayerManager.getInstance().releaseCurrentPlayer();
        O2OBufferHelper.recycle();
        WebViewPool.getInstance().onDestroy();
        ThemeManager.unregisterMultipleTheme(this);
        super.onDestroy();
    }

}
