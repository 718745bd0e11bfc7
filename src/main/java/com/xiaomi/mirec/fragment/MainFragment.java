/*
 * Hosts a tab strip over a swipeable pager with one ChannelFragment page per channel. On view
 * creation it loads the channel list asynchronously, keeps the locked entries in the shared
 * channelData, builds the pager adapter from them and jumps to the recommended channel when it
 * sits at index 0. The channel editor activity is started for a result. Its reply is persisted and
 * uploaded, then used to rebuild the pages and select a channel. Page changes release the playing
 * video and dismiss the refresh popup, and the two subscriptions are disposed with the view and
 * with the fragment respectively.
 */
package com.xiaomi.mirec.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.activity.ChannelActivity;
import com.xiaomi.mirec.activity.InspectActivity;
import com.xiaomi.mirec.adapter.FragmentPagerItem;
import com.xiaomi.mirec.adapter.FragmentPagerItemAdapter;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.manager.RecommendRefreshPopupManager;
import com.xiaomi.mirec.model.ChannelData;
import com.xiaomi.mirec.model.ChannelModel;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.widget.CustomViewPager;
import com.xiaomi.mirec.widget.SlidingTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {

    /**
     * Extra key under which the channel at currentPosition is handed to the channel editor.
     */
    public static final String CURRENT_CHANNEL_ITEM = "current_channel_item";
    /**
     * Request code matched in onActivityResult to recognise the editor's reply.
     */
    private static final int REQUEST_CODE_CHANNEL_PAGE = 1;
    //频道默认位置，由于频道不同是否有“推荐”这个特殊频道需要判断，默认推荐位置为0。
    private static final Pair<Integer, String> DEFAULT_CHANNEL = new Pair<>(0, "推荐");
    private SlidingTabLayout tabStrip;
    private CustomViewPager viewPager;
    private FragmentPagerItemAdapter adapter;
    FrameLayout mActionBarPart;
    /**
     * Index of the selected page, also used as an index into channelData's list, so the list and
     * the pages must stay in the same order; init and updateChannel keep this by filling both from
     * the same models.
     */
    private int currentPosition = 0;
    /**
     * Channels backing the pages; init and updateChannel clear and refill its list rather than
     * building a new ChannelData.
     */
    private ChannelData channelData = new ChannelData();
    /**
     * Persistence subscription from the editor result; it is disposed in onDestroy, not with the
     * view.
     */
    private Disposable saveDisposable;
    /**
     * Channel loading subscription, disposed in onDestroyView because its callbacks touch the
     * pager and the tab strip.
     */
    private Disposable loadDisposable;
    private RecommendRefreshPopupManager mRecommendRefreshPopupManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_native_main, container, false);
        tabStrip = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        mActionBarPart = view.findViewById(R.id.sliding_tab_layout);
        // init uses tabStrip and viewPager, so it must run after the findViewById calls above.
        init();
        ImageView im = view.findViewById(R.id.iv_edit_channel);
        im.setOnClickListener(this::openChannelPage);
        return view;
    }

    private void openChannelPage(View view) {
        Intent intent = new Intent(getActivity(), ChannelActivity.class);
        // Only sends the current channel when currentPosition is a valid index, e.g. 3 with five
        // channels; before the list loads the size is 0 and no extra is added.
        if (currentPosition < channelData.getChannel().size()) {
            intent.putExtra(CURRENT_CHANNEL_ITEM, (Parcelable) channelData.getChannel().get(currentPosition));
        }
        startActivityForResult(intent, REQUEST_CODE_CHANNEL_PAGE);
    }

    private void openInspect(View view) {
        startActivity(new Intent(getActivity(), InspectActivity.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init() {
        initTabStrip();
        Bundle arguments = getArguments();
        // getArguments must be non-null here; a missing "channels" entry is passed on as an empty
        // string.
        String channels = arguments.getString("channels", "");
        FragmentPagerItemAdapter.Builder builder = new FragmentPagerItemAdapter.Builder(getActivity(), getChildFragmentManager());
        // Takes the ChannelData from the loaded pair, records its version, flattens the channels
        // and keeps only those whose isLock() is true; then, on the main thread, it replaces
        // channelData's list with them and adds one page per kept channel, in order, to the
        // builder.
        loadDisposable = ConfigUpdateManager.getInstance().loadChannelList(channels)
                .map(listEntry -> {
                    return listEntry.second;
                })
                .doOnNext(data -> {
                    channelData.setVersion(data.getVersion());
                })
                .map(ChannelData::getChannel)
                .flatMap(Observable::fromIterable)
                .filter(model -> {
                            return model.isLock();
                        }
                )
                .toList().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(models -> {
                    // Clearing before addAll makes the list hold exactly the kept channels, so its
                    // positions match the pages added below.
                    channelData.getChannel().clear();
                })
                .doOnNext(channelData.getChannel()::addAll)
                .flatMap(Observable::fromIterable)
                .doOnNext(model -> {
                    // Each page gets the channel's name and code plus the SDK pull-refresh flag
                    // through getFragmentArgs.
                    builder.add(model.getName(), ChannelFragment.class, getFragmentArgs(model.getName(), model.getCode()));
                })
                .toList()
                .subscribe(
                        t -> {
                            // The adapter is built here. If loading fails, the error is just printed
                            // and the pager stays without an adapter until updateChannel builds one.
                            adapter = builder.build();
                            viewPager.setAdapter(adapter);
                            tabStrip.setViewPager(viewPager);
                            gotoDefaultChannel();
                        },
                        error -> {
                            error.printStackTrace();
                        }
                );
        // The popup manager is bound to the pager; the page listener below and onHiddenChanged
        // dismiss its popup.
        mRecommendRefreshPopupManager = new RecommendRefreshPopupManager(getActivity(), viewPager, () -> {});

        viewPager.addOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving to a different page stops the current video; re-selecting the same page
                // leaves it playing.
                if (currentPosition != position) {
                    VideoPlayerManager.getInstance().releaseCurrentPlayer();
                    currentPosition = position;
                }
                // Any page other than the recommended index 0 dismisses the refresh popup and
                // resets its state.
                if (DEFAULT_CHANNEL.first != position) {
                    mRecommendRefreshPopupManager.dismissChangeContentPopupWindowAndResetState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void gotoDefaultChannel() {
        // Selects index 0 only when the list has an entry there carrying the default channel's
        // name; otherwise the pager stays on whatever page it shows.
        int defaultChanelPosition = DEFAULT_CHANNEL.first;
        //判断默认频道是否存在
        if (channelData.getChannel().size() > defaultChanelPosition && DEFAULT_CHANNEL.second.equals(channelData.getChannel().get(defaultChanelPosition).getName())) {
            currentPosition = defaultChanelPosition;
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding dismisses the refresh popup; showing again does nothing here.
        if (hidden) {
            mRecommendRefreshPopupManager.dismissChangeContentPopupWindowAndResetState();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Losing user visibility releases the video player; becoming visible starts nothing.
        if (!isVisibleToUser) {
            VideoPlayerManager.getInstance().releaseCurrentPlayer();
        }
    }

    private void initActionBar() {
        //为沉浸式状态栏处理布局
        int statusBarHeight = DeviceUtils.getStatusBarHeight(0);
        ViewGroup.LayoutParams layoutParams = mActionBarPart.getLayoutParams();
        // Grows the container by the status bar height and pads its top by the same amount, so the
        // content keeps its original height below the status bar.
        layoutParams.height += statusBarHeight;
        mActionBarPart.setPadding(0, statusBarHeight, 0, 0);
        mActionBarPart.setLayoutParams(layoutParams);
        mActionBarPart.setBackgroundColor(Color.parseColor("#2eb6c7"));
    }

    private void initTabStrip() {
        tabStrip.setTabPaddingLeftRight(10);
        // The indicator height is converted from dp to pixels, while the other sizes are passed as
        // given.
        tabStrip.setIndicatorHeight(DisplayUtil.dip2px(2));
        tabStrip.setPaddingForLastTabRight(43);
        tabStrip.setTextSize(15);
        tabStrip.setRightOffset(50);
        tabStrip.setSelectedTabTextSize(15);
        tabStrip.setTextColor(Color.parseColor("#ffffff"));
        tabStrip.setIndicatorColor(Color.parseColor("#ffffff"));
        tabStrip.setSelectedTabTextColor(Color.parseColor("#ffffff"));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setUnderlineColor(Color.parseColor("#ffffff"));
        tabStrip.setUnderlinePaddingLeftRight(15);
        tabStrip.setDividerColor(0);
        tabStrip.setFullIndicatorWidth(false);
        tabStrip.setDividerPadding(0);
        // Debug mode overrides the white colours set above with dark text and red indicator and
        // selection colours.
        if (NewsFeedsUISDK.getInstance().isDebug()) {
            tabStrip.setTextColor(Color.parseColor("#333333"));
            tabStrip.setIndicatorColor(Color.parseColor("#EF0000"));
            tabStrip.setSelectedTabTextColor(Color.parseColor("#EF0000"));
            tabStrip.setUnderlineColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Builds the per-page arguments: channel code, channel name, and the SDK pull-to-refresh
     * setting read at call time.
     */
    private Bundle getFragmentArgs(String channelName, String channelCode) {
        Bundle bundle = new Bundle();
        bundle.putString("channel_code", channelCode);
        bundle.putString("channel_name", channelName);
        bundle.putBoolean("isPullRefreshEnabled", NewsFeedsUISDK.getInstance().isPullRefreshEnabled());
        return bundle;
    }

    @Override
    public void onDestroyView() {
        mRecommendRefreshPopupManager.destroy();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and data is then read without a null check, so an OK reply
        // from the editor must carry an intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHANNEL_PAGE:
                    ChannelData updateChannelData = data.getParcelableExtra("all_channel_json_data");
                    // Persistence runs on every OK reply because it comes before the null and
                    // empty checks; upload runs only for a non-empty channel list.
                    saveDisposable = ConfigUpdateManager.getInstance().persistChannelData(updateChannelData);
                    if (updateChannelData != null && updateChannelData.getChannel().size() > 0) {
                        //上传数据
                        uploadChannelChange(updateChannelData);
                    }
                    // The user's channel list rebuilds the pages and is reported, in order, as an
                    // event extra.
                    ArrayList<ChannelModel> channelArrayList = data.getParcelableArrayListExtra("my_channel_json_data");
                    if (channelArrayList != null) {
                        updateChannel(channelArrayList);
                        O2OStatHelper.eventTrack("频道", "完成", "频道编辑", getChannelOrderExt(channelArrayList));
                    }
                    // Selection runs after updateChannel so the name is looked up in the refreshed
                    // channelData.
                    ChannelModel channelModel = data.getParcelableExtra("select_channel_data");
                    if (channelModel != null) {
                        selectChannel(channelModel.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the event extra as text; for channels A and B it yields {"channel_order":"{A,B,}"},
     * with every name followed by a comma.
     */
    private String getChannelOrderExt(List<ChannelModel> updateChannel) {
        StringBuilder result = new StringBuilder();
        result.append("{\"channel_order\":");
        result.append("\"{");
        for (ChannelModel model : updateChannel) {
            result.append(model.getName()).append(",");
        }
        result.append("}\"");

        result.append("}");
        return result.toString();
    }

    private void uploadChannelChange(ChannelData updateChannelData) {
        // Upload runs on the IO scheduler and its disposable is not kept; success is ignored and
        // errors are only printed.
        RetrofitServiceFactory.getCommonService().uploadChannel(GsonUtil.toJson(updateChannelData.getChannel()), updateChannelData.getVersion())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(modeBase -> {
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Builds the adapter here if the initial load did not. channelData is refilled first so later name
     * lookups map onto the new tab positions.
     */
    private void updateChannel(List<ChannelModel> channelArrayList) {
        channelData.getChannel().clear();
        channelData.getChannel().addAll(channelArrayList);
        List<FragmentPagerItem> list = new ArrayList<>();
        for (ChannelModel model : channelArrayList) {
            list.add(FragmentPagerItem.create(model.getName(), ChannelFragment.class, getFragmentArgs(model.getName(), model.getCode())));
        }
        if (adapter == null) {
            adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), list);
            viewPager.setAdapter(adapter);
            tabStrip.setViewPager(viewPager);
            return;
        }
        // With an adapter already set, the new items replace its pages and the tab strip is told
        // to redraw its tabs.
        adapter.setFragmentPageItem(list);
        tabStrip.notifyDataSetChanged();
    }

    private void selectChannel(String channelName) {
        // Starts from the default index and falls back to 0 if the default channel is absent, then
        // takes the first index whose name matches. For [Default, Sports, Tech] and "Tech" the
        // result is 2, and an unknown name leaves the fallback.
        int position = DEFAULT_CHANNEL.first;
        //判断默认频道是否存在，不存在默认0
        if (channelData.getChannel().size() <= position || !DEFAULT_CHANNEL.second.equals(channelData.getChannel().get(position).getName())) {
            position = 0;
        }
        for (int i = 0, size = channelData.getChannel().size(); i < size; i++) {
            if (channelData.getChannel().get(i).getName().equals(channelName)) {
                position = i;
                break;
            }
        }
        // Jumps without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onDestroy() {
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        super.onDestroy();
    }

    public boolean refresh() {
        // Asks the visible page to refresh and returns its answer, or false when that page is not
        // a ChannelFragment; adapter must already be built by init or updateChannel.
        final Fragment currentFragment = adapter.getCurrentFragment();
        if (currentFragment instanceof ChannelFragment) {
            return ((ChannelFragment) currentFragment).goRefresh(true);
        } else {
            return false;
        }
    }
}
