/*
 * Builds pages for a ViewPager2 from the given list, whose size is the item count. Each page
 * created gets its VideoInfo and its position as arguments and is recorded weakly for the
 * activity.
 */
package com.xiaomi.jr.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** One {@link VideoFragment} a video; keeps the pages it made so the activity can reach them. */
public class VideoPagerAdapter extends FragmentStateAdapter {
    private final List<VideoInfo> videos;
    /**
     * Weak, so the list never keeps a destroyed page in memory.
     */
    private final List<WeakReference<VideoFragment>> fragmentReferences = new ArrayList<>();

    public VideoPagerAdapter(FragmentActivity activity, List<VideoInfo> videos) {
        super(activity);
        this.videos = videos;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.xiaomi.jr.video_info", videos.get(position));
        args.putInt("com.xiaomi.jr.video_pos", position);
        fragment.setArguments(args);
        // Entries are only added here and never pruned, so readers must skip references whose
        // fragment is gone; release empties the list.
        fragmentReferences.add(new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public List<WeakReference<VideoFragment>> getFragmentReferences() {
        return fragmentReferences;
    }

    public void release() {
        fragmentReferences.clear();
    }
}
