/*
 * Plays one video whose VideoInfo and list position come from the fragment arguments, and handles
 * liking and sharing it. onResume or a network, screen or completion event calls
 * checkNetworkAndPlay, which fetches a playable URL through VideoUrlApi; startPlayback then feeds
 * it through the host activity's HttpProxyCacheServer into a TextureVideoView with a
 * PlayControllerView overlay. The flags wantsPlay, loadFailed and hasPlayed are shared by all
 * these paths and decide whether play, pause and click handling do anything. Like state is read
 * from the host's VideoSessionManager, either at once or through its listener callback once it has
 * loaded.
 */
package com.xiaomi.jr.video;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.common.utils.ImageUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.feature.share.ShareController;
import com.xiaomi.jr.http.NetworkStatusReceiver;
import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.scaffold.constants.ApiConstants;
import com.xiaomi.jr.video.api.LikeApi;
import com.xiaomi.jr.video.api.VideoUrlApi;
import com.xiaomi.jr.video.api.VideoUrlResult;

import java.util.Locale;

import app.http2.GlobalHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFragment extends Fragment implements VideoSessionManager.Listener {

    private RelativeLayout rootView;

    private ScreenReceiver screenReceiver;

    private TextureVideoView videoView;
    private PlayControllerView controller;
    private View loadingView;
    private ObjectAnimator loadingAnimator;
    private ImageView loadingImage;
    private ImageView resumeImage;
    private ImageView invalidVideoImage;
    private ImageView coverImage;
    private ImageView tagImage;
    private TextView titleView;
    private TextView subtitleView;

    private LikeButton likeButton;
    private TextView likeCountView;
    private ImageView shareButton;

    /**
     * Parsed from the arguments in onCreate; a successful fetch overwrites its videoUrl, and
     * liking changes its likesNumber locally.
     */
    VideoInfo videoInfo;
    /**
     * Mirrors the session manager's state for this video, and is flipped only after a like request
     * returns a 2xx response.
     */
    boolean liked = false;
    private HttpProxyCacheServer videoCacheProxy;
    private Handler handler;

    /**
     * Index of this page among its siblings, -1 when the argument is absent; compared against the
     * index given to onVisibilityChanged.
     */
    private int position;

    /**
     * Assigned in onViewCreated only when the host is a VideoActivity.
     */
    VideoSessionManager presenter;

    /**
     * Set after a seek ends, so a click can pause playback even while the reported position is
     * still 0.
     */
    private boolean hasPlayed = false;

    /**
     * Set by checkNetworkAndPlay once the network check passes, and cleared on completion and in
     * onPause; play and pause do nothing while it is false.
     */
    private boolean wantsPlay = false;

    /**
     * Set when the URL fetch fails or returns no URL, and cleared by a successful fetch or
     * onPause; it blocks checkNetworkAndPlay, play, pause and video clicks.
     */
    private boolean loadFailed = false;

    /**
     * Static, so both widths are computed by the first fragment that needs them and reused by
     * every later instance.
     */
    private static int screenWidth;
    private static int tagWidth;

    public VideoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            videoInfo = (VideoInfo) extras.getParcelable("com.xiaomi.jr.video_info");
            position = extras.getInt("com.xiaomi.jr.video_pos", -1);
        }

        // Runs on the thread calling onCreate; it carries the network callbacks and the
        // hide-controls timeout, and is nulled in onDestroy.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_video, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (screenWidth <= 0) {
            screenWidth = Utils.getScreenWidth(getActivity().getApplicationContext());
        }
        loadingView = view.findViewById(R.id.loading_view);
        loadingImage = (ImageView) view.findViewById(R.id.loading);
        // Spins 0 to 719 degrees, almost two turns, every 1600 ms at constant speed until
        // cancelled, which happens on the first progress tick while the video is playing.
        loadingAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0.0f, 719.0f);
        loadingAnimator.setDuration(1600);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());

        coverImage = (ImageView) view.findViewById(R.id.cover);
        controller = (PlayControllerView) view.findViewById(R.id.controller);
        resumeImage = (ImageView) view.findViewById(R.id.resume);
        invalidVideoImage = (ImageView) view.findViewById(R.id.invalid_video);
        tagImage = (ImageView) view.findViewById(R.id.tag);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);

        likeButton = (LikeButton) view.findViewById(R.id.likeButton);
        likeButton.setOnClickListener(view1 -> {
            // Sends the opposite of the current state; the count and flag change only when the
            // response is 2xx, so the UI follows the server.
            GlobalHolder.getInstance().create(LikeApi.class)
                    .like(ApiConstants.VIDEO_LIKE, videoInfo.videoId, !liked)
                    .enqueue(new Callback<ApiResponse<Void>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Void>> call, Response<ApiResponse<Void>> response) {
                            if (response.isSuccessful()) {
                                // Example: with 5 likes and liked true, the count becomes 4 and
                                // liked becomes false, then the button animates.
                                if (liked) {
                                    videoInfo.likesNumber-- ;
                                } else {
                                    videoInfo.likesNumber++ ;
                                }
                                liked = !liked;

                                presenter.setLiked(videoInfo.videoId, liked);

                                updateLikeUi(true);
                            } else {
                                // Only a non-2xx response shows a toast; a transport failure is
                                // just logged.
                                Utils.showToast(getActivity(),
                                        R.string.video_play_error,
                                        Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Void>> call, Throwable t) {
                            MifiLog.v("videoLike", t);
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        likeCountView = (TextView) view.findViewById(R.id.likeCount);
        shareButton = (ImageView) view.findViewById(R.id.share);
        shareButton.setOnClickListener(view1 -> {
            // Without share data the click is tracked but nothing is shared.
            if (TextUtils.isEmpty(videoInfo.shareData)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                return;
            }
            ShareController.share(getActivity(), videoInfo.shareData);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        controller = (PlayControllerView) view.findViewById(R.id.controller);

        videoView = (TextureVideoView) view.findViewById(R.id.video_view);
        videoView.setOnClickListener(clickListener);
        controller.setMediaPlayer(videoView);
        controller.setOnProgressSeekListener(seekListener);
        // The first progress tick while playing ends the loading phase: the spinner stops, the
        // loading view hides and the overlay hide timer starts; the cover and invalid-video image
        // are hidden as well.
        controller.setOnProgressUpdate(progress -> {
            if (videoView.isPlaying()) {
                if (loadingAnimator.isStarted()) {
                    loadingAnimator.cancel();
                    loadingView.setVisibility(View.GONE);
                    scheduleHideControls();
                }

                if (coverImage.getVisibility() != View.GONE) {
                    coverImage.setVisibility(View.GONE);
                }

                if (invalidVideoImage.getVisibility() != View.GONE) {
                    invalidVideoImage.setVisibility(View.GONE);
                }
            }

        });

        videoView.setOnCompletionListener(mp -> {
            // Clearing wantsPlay first stops checkNetworkAndPlay from returning early, so a
            // finished video fetches its URL again and starts over.
            wantsPlay = false;
            // Fetch the URL again and replay.
            checkNetworkAndPlay();
        });
        // Returning true marks the error as handled, which under MediaPlayer's contract keeps the
        // completion listener from firing; an error code of 0 returns false and is left to default
        // handling.
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (what != 0) {
                MifiLog.v("play error=" + what);
                Utils.showToast(getActivity(), R.string.video_play_error, Toast.LENGTH_SHORT);
                loadingView.setVisibility(View.VISIBLE);
                loadingAnimator.start();
                coverImage.setVisibility(View.VISIBLE);
                pause(false);
                return true;
            } else {
                return false;
            }
        });

        final Context context = getActivity().getApplicationContext();
        videoView.setOnPreparedListener(mp -> {
            // Adjust size.
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            layoutParams.width = Utils.getScreenWidth(context);
            // Keeps the aspect ratio at full screen width: a 1920x1080 video on a 1080-pixel-wide
            // screen gets 1080*1080/1920 = 607 pixels of height, truncated by integer division; a
            // zero width falls back to MATCH_PARENT instead of dividing by zero.
            if (mp.getVideoWidth() > 0) {
                layoutParams.height =
                        Utils.getScreenWidth(context) * mp.getVideoHeight() / mp.getVideoWidth();
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            videoView.requestLayout();

            // Passes whether the proxy already holds this URL in its cache to the controller's
            // setLive.
            controller.setLive(videoCacheProxy.isCached(videoInfo.videoUrl));
        });
        resumeImage.setOnClickListener(view1 -> {
            play();

            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        if (tagWidth <= 0) {
            tagWidth = getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.tag_width);
        }

        if (getActivity() instanceof VideoActivity) {
            // The cache proxy and session manager are both owned by the hosting VideoActivity and
            // shared with it.
            videoCacheProxy = ((VideoActivity) getActivity()).proxyCache;
            presenter = ((VideoActivity) getActivity()).sessionManager;
        }

        titleView.setText(videoInfo.title);
        subtitleView.setText(videoInfo.subtitle);

        if (TextUtils.isEmpty(videoInfo.cover)) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            // Scales the requested cover to the screen width; an empty cover hides the image
            // instead.
            String coverUrl = ImageUtils.resizeUrl(videoInfo.cover, screenWidth);
            Glide.with(this)
                    .load(coverUrl)
                    .into(coverImage);
        }

        String tagUrl = ImageUtils.resizeUrl(videoInfo.tag, tagWidth);
        MifiLog.d("tagUrl=" + tagUrl);

        // The tag is hidden when the resized URL comes back empty.
        if (TextUtils.isEmpty(tagUrl)) {
            tagImage.setVisibility(View.GONE);
        } else {
            tagImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(tagUrl)
                    .into(tagImage);
        }

        // Update UI for like.
        if (!presenter.isLoaded()) {
            // When the session data is not loaded yet, this fragment registers as a listener, and
            // onLikeDataChanged reads the state later; onDestroyView removes the listener.
            presenter.addListener(this);
        } else {
            liked = presenter.isLiked(videoInfo.videoId, false);

            updateLikeUi(false);
        }

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onLikeDataChanged() {
        // loadLikeState touches views, so the work is posted to the main thread.
        ThreadUtils.postToMain(this::loadLikeState);
    }

    private void loadLikeState() {
        liked = presenter.isLiked(videoInfo.videoId, false);

        updateLikeUi(false);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.removeListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Starting a seek cancels the pending hide so the overlay stays visible while dragging; ending
     * a seek resumes playback and sets hasPlayed.
     */
    private PlayControllerView.OnProgressSeekListener seekListener = new PlayControllerView.OnProgressSeekListener() {

        @Override
        public void onSeekStart() {
            handler.removeCallbacks(hideControlsTask);
        }

        @Override
        public void onSeekStop() {
            play();

            hasPlayed = true;
        }
    };

    void onPlaybackError() {
        // True selects the play-error branch of startPlayback: error toast, cover and invalid
        // image, controller hidden.
        startPlayback(true);
    }

    /**
     * Resumes when a play request is already in progress and the fetch has not failed; otherwise
     * starts the whole network check and fetch again.
     */
    void tryResume() {
        if (wantsPlay) {
            if (!loadFailed) {
                play();
            }
        } else {
            checkNetworkAndPlay();
        }
    }

    private void checkNetworkAndPlay() {
        if (loadFailed) {
            return;
        }

        if (wantsPlay) {
            // Play process has already started and is waiting for the result.
            return;
        }

        // Without an activity the network checks are skipped and wantsPlay stays false, so the
        // fetch still runs but later play calls only show the cover.
        Context context = null;
        if (getActivity() != null) {
            context = getActivity().getApplicationContext();
        }
        if (context != null) {
            if (!NetworkUtils.isConnected(context)) {
                // With no connection the error state is shown and no fetch is made.
                startPlayback(true);
                return;
            }

            if (!NetworkUtils.isWifiConnected(context)) {
                // Mobile data only triggers a warning; playback still proceeds.
                Utils.showToast(context, R.string.mobile_network, Toast.LENGTH_LONG);
            }
            wantsPlay = true;
        }

        // False means a successful fetch goes through startPlayback, which sets the new path
        // before starting.
        fetchVideoUrl(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // One receiver is kept per fragment and reused on later attaches; it is registered for
        // screen on and off broadcasts.
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver(this);
        }

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, new IntentFilter(screenFilter));
        NetworkStatusReceiver.addListener(context.getApplicationContext(), networkListener, false);
    }

    @Override
    public void onDetach() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(screenReceiver);
        }
        NetworkStatusReceiver.removeListener(networkListener);
        super.onDetach();
    }

    // Show an error on network disconnected. Resume playback on network connected.
    private NetworkStatusReceiver.NetworkStatusListener networkListener = this::onNetworkChanged;

    private void onNetworkChanged(Context context, NetworkInfo networkInfo) {
        // Changes are ignored unless the fragment is resumed; the handling is posted to the
        // handler instead of run inline.
        if (!isResumed()) {
            return;
        }

        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            handler.post(this::onNetworkDisconnected);
        } else {
            handler.post(this::onNetworkConnected);
        }
    }

    private void onNetworkConnected() {
        tryResume();
    }

    private void onNetworkDisconnected() {
        onPlaybackError();
    }

    private View.OnClickListener clickListener = this::onVideoClick;

    /**
     * Pauses only when the video is really playing and is past its start or has been seeked; every
     * path records the click for analytics.
     */
    private void onVideoClick(View view) {
        if (loadFailed) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        MifiLog.d("will pause call from showListener position="
                + videoView.getCurrentPosition());

        // Skip cases when loading data and not ready for playing.
        if (!videoView.isPlaying() || (videoView.getCurrentPosition() <= 0 && !hasPlayed)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        MifiLog.d("pause call from showListener");
        pause(false);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A true flag pauses playback; a false flag plays when the index matches this page's position
     * and otherwise just shows the cover.
     */
    public void onVisibilityChanged(boolean isVisibile, int index) {
        if (isVisibile) {
            pause(false);
        } else {
            if (position == index) {
                play();
            } else {
                coverImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player, drops its callbacks and the view reference, then empties the root
        // layout.
        if (videoView != null) {
            videoView.release();
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView = null;
        }
        handler = null;
        rootView.removeAllViews();
        super.onDestroy();
    }

    /**
     * Success needs a 2xx response, a body, data and a non-empty result; any other outcome,
     * including a transport failure, sets loadFailed and shows the invalid-video state through
     * startPlayback(false).
     */
    private void fetchVideoUrl(boolean immediatePlay) {
        GlobalHolder.getInstance().create(VideoUrlApi.class)
                .getVideoUrl(ApiConstants.VIDEO_URL, videoInfo.videoId)
                .enqueue(new Callback<ApiResponse<VideoUrlResult>>() {

                    @Override
                    public void onResponse(Call<ApiResponse<VideoUrlResult>> call,
                            Response<ApiResponse<VideoUrlResult>> response) {
                        if (response.isSuccessful()) {
                            ApiResponse<VideoUrlResult> body = response.body();
                            if (body != null) {
                                VideoUrlResult result = body.getData();
                                if (result != null && !TextUtils.isEmpty(result.result)) {
                                    loadFailed = false;

                                    videoInfo.videoUrl = result.result;
                                    // True resumes the existing player with controls shown,
                                    // without setting a new path; false starts playback from the
                                    // freshly stored URL.
                                    if (immediatePlay) {
                                        showControls();
                                        play();
                                    } else {
                                        startPlayback(false);
                                    }
                                    return;
                                }
                            }
                        }

                        loadFailed = true;

                        startPlayback(false);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<VideoUrlResult>> call, Throwable t) {
                        loadFailed = true;

                        startPlayback(false);
                    }
                });
    }

    /**
     * Does nothing unless the fragment is resumed and attached. The error argument or loadFailed
     * leads to the failure display; otherwise the proxied path is set and playback starts with the
     * spinner running until the first progress tick.
     */
    void startPlayback(boolean networkBecameGoodWhileFetching) {
        if (!isResumed() || isDetached()) {
            return;
        }

        updateLikeUi(false);

        resumeImage.setVisibility(View.GONE);

        boolean fetchFailed = loadFailed;
        boolean error = networkBecameGoodWhileFetching;
        if (fetchFailed || error) {
            // When both are set, the play-error toast wins over the invalid-video toast.
            if (error) {
                Utils.showToast(getActivity(), R.string.video_play_error, Toast.LENGTH_SHORT);
            } else {
                Utils.showToast(getActivity(), R.string.video_invalid, Toast.LENGTH_SHORT);
            }
            if (!videoView.isPlaying()) {
                // Restores the title, subtitle and tag over a stopped video; the controller that
                // showControls reveals is hidden again below.
                showControls();
            }
            coverImage.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            invalidVideoImage.setVisibility(View.VISIBLE);
            controller.setVisibility(View.GONE);
        } else {
            invalidVideoImage.setVisibility(View.GONE);

            String videoUrl = videoInfo.videoUrl;
            if (!TextUtils.isEmpty(videoUrl)) {
                // Playback goes through the local cache proxy URL; with an empty URL no path is
                // set and start works on whatever source the view already holds.
                videoView.setVideoPath(videoCacheProxy.getProxyUrl(videoUrl));
            }
            loadingAnimator.start();
            videoView.start();
        }
    }

    private void updateLikeUi(boolean animate) {
        // Skipped when not resumed, so state arriving in the background shows up at the next
        // startPlayback.
        if (!isResumed() || isDetached()) {
            return;
        }

        if (animate) {
            likeButton.setLikedWithAnimation(liked);
        } else {
            likeButton.setLiked(liked);
        }

        long likesNumber = videoInfo.likesNumber;
        // A liked video with a count of 0 is bumped to 1, and the change is written back into
        // videoInfo.
        if (liked && 0 == likesNumber) {
            videoInfo.likesNumber = 1;
            likesNumber = videoInfo.likesNumber;
        }

        // likesNumber to string.
        Locale locale = getResources().getConfiguration().locale;
        // Counts are shortened from 10000 upward for simplified Chinese and from 1000 upward for
        // every other locale.
        long threshold = isChineseLocale(locale) ? 10000 : 1000;
        updateLikeCount(locale, likesNumber, threshold);
    }

    private void updateLikeCount(Locale locale, long likesNumber, long threshold) {
        // Example: 12345 with a threshold of 10000 gives 1.2345, formatted as "1.2" into the
        // format_like_number string; 999 with a threshold of 1000 shows "999".
        if (likesNumber >= threshold) {
            likeCountView.setText(getString(R.string.format_like_number,
                    String.format(locale, "%.1f", 1.0f * likesNumber / threshold)));
        } else {
            likeCountView.setText(String.valueOf(likesNumber));
        }

    }

    private static boolean isChineseLocale(Locale locale) {
        Locale chinese = Locale.SIMPLIFIED_CHINESE;

        // Both country and language must match, so zh-TW or a bare zh locale counts as
        // non-Chinese.
        return TextUtils.equals(chinese.getCountry(), locale.getCountry())
                && TextUtils.equals(chinese.getLanguage(), locale.getLanguage());

    }


    @Override
    public void onResume() {
        super.onResume();
        // An existing play request resumes, with a toast when the fetch failed; otherwise a fresh
        // fetch starts.
        if (wantsPlay) {
            if (loadFailed) {
                Utils.showToast(getActivity(), R.string.video_invalid, Toast.LENGTH_SHORT);
            }
            play();
        } else {
            checkNetworkAndPlay();
        }

        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        coverImage.setVisibility(View.VISIBLE);
        // The true flag skips the resumed check inside pause; the flags are reset after it,
        // because pause checks them first.
        pause(true);

        wantsPlay = false;
        // Resetting both flags lets the next onResume run a new network check and fetch.
        loadFailed = false;
        super.onPause();
    }

    void pause(boolean fromUserNavigation) {
        // Outside onPause, a pause arriving while not resumed is ignored.
        if (!fromUserNavigation && !isResumed()) {
            return;
        }

        if (loadFailed || !wantsPlay) {
            return;
        }

        videoView.pause();
        resumeImage.setVisibility(View.VISIBLE);

        showControls();
    }

    void play() {
        // Without a started, successful play request only the cover is shown; otherwise the video
        // starts, progress updates resume and the overlay is set to hide.
        if (!isResumed()) {
            return;
        }

        if (loadFailed || !wantsPlay) {
            coverImage.setVisibility(View.VISIBLE);
            return;
        }

        videoView.start();

        resumeImage.setVisibility(View.GONE);
        invalidVideoImage.setVisibility(View.GONE);
        controller.startProgressUpdates();

        scheduleHideControls();
    }

    private void scheduleHideControls() {
        // Any pending hide is dropped first, so the overlay hides 3000 ms after the latest call.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 3000);
    }

    private Runnable hideControlsTask = this::onHideControlsTimeout;

    private void onHideControlsTimeout() {
        hideControls();
    }

    private void hideControls() {
        controller.setVisibility(View.GONE);
        tagImage.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
    }

    private void showControls() {
        // Cancels a pending hide so the overlay cannot vanish right after being shown.
        handler.removeCallbacks(hideControlsTask);

        controller.setVisibility(View.VISIBLE);
        tagImage.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
    }

    // ---------- Analytics codes start here ----------
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
