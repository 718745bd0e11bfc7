/*
 * Shows the videos passed in the launching intent as swipeable pages, one VideoPagerAdapter page
 * each, starting at a requested index. Page scroll-state changes are forwarded to resumed
 * fragments. The session manager is paused when the activity pauses, and the adapter is released
 * on destroy. The session manager and proxy cache are package-visible fields, built once in
 * onCreate.
 */
package com.xiaomi.jr.video;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.danikula.videocache.HttpProxyCacheServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.common.utils.MifiLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoActivity extends FragmentActivity {

    VideoSessionManager sessionManager;
    HttpProxyCacheServer proxyCache;
    private ViewPager2 viewPager;

    private VideoPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_video);

        Intent intent = getIntent();
        if (intent == null) {
            MifiLog.v("intent is null");
            finish();
            return;
        }

        // The index defaults to 0 when the extra is absent; index 3 with five videos opens the
        // fourth page.
        int position = intent.getIntExtra("com.xiaomi.jr.video_index", 0);
        ArrayList<VideoInfo> videos = intent.getParcelableArrayListExtra("com.xiaomi.jr.video_list");
        // An absent or empty list leaves nothing to page through, so the activity closes before
        // any field is set.
        if (videos == null || videos.isEmpty()) {
            MifiLog.v("video info is empty");
            finish();
            return;
        }

        adapter = new VideoPagerAdapter(this, videos);
        sessionManager = new VideoSessionManager(getApplicationContext(), "mifi-video");
        // The cache is capped at 10 files and 1073741824 bytes, which is 1 GiB.
        proxyCache = new HttpProxyCacheServer.Builder(getApplicationContext())
                .maxCacheFilesCount(10)
                .maxCacheSize(1073741824L)
                .build();

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the requested page without a smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Referenced fragments may already be collected, so each reference is checked. The
                // flag is true while dragging or settling and false once idle, along with the
                // current page index.
                for (WeakReference<VideoFragment> reference : adapter.getFragmentReferences()) {
                    if (reference != null && reference.get() != null && reference.get().isResumed()) {
                        reference.get().onVisibilityChanged(state != ViewPager2.SCROLL_STATE_IDLE,
                                viewPager.getCurrentItem());
                    }
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected void onPause() {
        // Stays null when onCreate returned early for a missing intent or video list.
        if (sessionManager != null) {
            sessionManager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context contextToAttach = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                // The audio service is always taken from the application context
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                // Every other service is looked up through newBase as usual.
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(contextToAttach);
    }
}
