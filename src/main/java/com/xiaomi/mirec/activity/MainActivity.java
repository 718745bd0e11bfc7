/*
 * The main tabbed screen. Before inflation it records a stat event when the launch intent comes
 * from a deep link or a push, and it sets the shared NewsFeedsUISDK.ACTIVITY_CREATE flag, which
 * onDestroy clears. Inflation builds one Bundle per TabsManager tab for the content layout and
 * shows tab 0, and each new intent repeats the intent parsing and goes back to tab 0. WebViewPool
 * is set up after inflation and torn down in onDestroy. Back presses go first to the content
 * layout and only then log the exit and fall through to the default.
 */
package com.xiaomi.mirec.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.manager.TabsManager;
import com.xiaomi.mirec.statistics.O2OBufferHelper;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.view.ContentLayout;
import com.xiaomi.mirec.view.bottomlayout.TabEntity;
import com.xiaomi.mirec.view.news_detail.WebViewPool;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ContentLayout contentLayout;

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        parseIntent(getIntent());
        // Static flag shared through NewsFeedsUISDK; it stays true until onDestroy clears it.
        NewsFeedsUISDK.ACTIVITY_CREATE = true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
        contentLayout = findViewById(R.id.content_layout);
        initUI();
        switchTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        // A new intent re-runs the stat logging and resets the screen to the first tab.
        switchTab(0);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void parseIntent(Intent intent) {
        String ref = intent.getStringExtra("ref");
        // Only the refs "deep_link" and "push" are logged; any other ref, or none, records
        // nothing. Both events carry the same extras, built by CheckBackActivity.getExtra.
        if ("deep_link".equals(ref) || "push".equals(ref)) {
            String startSource = intent.getStringExtra("start_source");
            String docId = intent.getStringExtra("docId");
            String topicId = intent.getStringExtra("topicId");
            String url = intent.getStringExtra("url");
            if ("deep_link".equals(ref)) {
                O2OStatHelper.eventTrack("启动", "Deeplink", "调起APP", CheckBackActivity.getExtra(startSource, docId, topicId, url));
            } else {
                O2OStatHelper.eventTrack("Push", "点击", "调起日活", CheckBackActivity.getExtra(startSource, docId, topicId, url));
            }
        }
    }

    @Override
    protected void onPostInflation() {
        // The pool is set up only after the layout is inflated, and onDestroy releases it.
        WebViewPool.getInstance().init(this);
    }

    private void initUI() {
        List<TabEntity> tabEntities = TabsManager.getInstance().getTabEntities();
        contentLayout.initUI(getFragmentInfo(tabEntities));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds one Bundle per tab, in list order, holding the tab URL under "fragment_url" and its
     * title under "fragment_name". An empty tab list gives an empty result.
     */
    private List<Bundle> getFragmentInfo(List<TabEntity> tabEntities) {
        List<Bundle> fragmentinfos = new ArrayList<>();
        for (int i = 0, length = tabEntities.size(); i < length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("fragment_url",
                    tabEntities.get(i).getUrl());
            bundle.putString("fragment_name",
                    tabEntities.get(i).getTitle());
            fragmentinfos.add(bundle);
        }
        return fragmentinfos;
    }

    @Override
    String getActivityName() {
        return "首页";
    }

    public void switchTab(int position) {
        // The position is turned into the tab's string key, for example 0 becomes "0".
        contentLayout.showTab(String.valueOf(position));
    }

    @Override
    public void onBackPressed() {
        try {
            // If the content layout handles back, nothing else happens. An exception is printed
            // and treated as not handled, so the exit stat and the default back still run.
            if (contentLayout.onBackPressed()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backDot();
        super.onBackPressed();
    }

    public void backDot() {
        O2OStatHelper.eventTrack("退出应用", "退出", "首页", null);
    }

    public Fragment getCurrentFragment() {
        // Returns null until setContentView() has assigned contentLayout.
        if (contentLayout != null) {
            return contentLayout.getCurrentFragment();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Releases the player, recycles the stat buffer, clears the shared flag and destroys the
        // web view pool before the base teardown.
        VideoPlayerManager.getInstance().releaseCurrentPlayer();
        O2OBufferHelper.recycle();
        NewsFeedsUISDK.ACTIVITY_CREATE = false;
        WebViewPool.getInstance().onDestroy();
        super.onDestroy();
    }
}
