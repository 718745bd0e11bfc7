/*
 * Base fragment that shows a CommonRecyclerLayout list driven by an InfoStreamContract.Presenter.
 * onCreate reads the pull-refresh and load-more flags from the arguments. onCreateView builds the
 * layout and exposure-dot handler, applies those flags, wires the callbacks and inits the
 * presenter. Visibility and lifecycle callbacks then pause or resume the presenter and the dots,
 * and onDestroyView unInits it. This class never assigns presenter, yet onCreateView and
 * onDestroyView use it without a null check, so it must be set before the view is created.
 */
package com.xiaomi.mirec.info_stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.mirec.fragment.BaseFragment;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.statistics.INewsListDotHandler;
import com.xiaomi.mirec.statistics.NewsListDotHandler;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.VibratorUtil;
import com.xiaomi.mirec.video.VideoPlayerManager;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;

public abstract class InfoStreamFragmentBase extends BaseFragment {
    public static final String KEY_IS_PULL_REFRESH_ENABLED = "isPullRefreshEnabled";
    public static final String KEY_IS_LOAD_MORE_ENABLED = "isLoadMoreEnabled";
    public static final String PAGE_CHANNEL = "page_channel";
    public static final String FROM_TAB = "from_tab";

    protected InfoStreamContract.Presenter presenter;
    protected CommonRecyclerLayout commonRecyclerLayout;
    private INewsListDotHandler newsListDotHandler;
    protected String channel = "";
    /**
     * Passed to CommonRecyclerLayout when the view is built, so a change takes effect only if made
     * before onCreateView.
     */
    public int layoutType = 1;

    /**
     * Both flags default to enabled and are changed only when the arguments contain the matching
     * key.
     */
    private boolean isPullRefreshEnabled = true;
    private boolean isLoadMoreEnabled = true;

    /**
     * Kept so that onResume resumes the presenter only for a page the user can see.
     */
    private boolean isVisibleToUser = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags must be read here, before onCreateView applies them.
        getIntentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        commonRecyclerLayout = new CommonRecyclerLayout(inflater.getContext(), layoutType);
        // The dot handler is tied to this layout and this page's name.
        newsListDotHandler = new NewsListDotHandler(commonRecyclerLayout, getName(), true);
        if (getArguments() != null) {
            getArguments().getString(FROM_TAB);
        }

        // These setters do nothing while presenter is null.
        setPullToRefreshEnable(isPullRefreshEnabled);
        setLoadMoreEnable(isLoadMoreEnabled);

        //加载完成的回调
        presenter.setOnLoadCompleteListener(() -> {
            // Loads that finish while the page is hidden schedule no exposure dots.
            if (getUserVisibleHint()) {
                newsListDotHandler.scheduleDot();
            }
        });

        commonRecyclerLayout.setOnReleaseStateChangeListener(released -> {
            // Vibrates when the pull is released, unless a refresh is already running.
            if (released && !isRefreshing()) {
                VibratorUtil.vibrate();
            }
        });

        // init comes before enableProLoad, and both come after the callbacks above are registered.
        presenter.init(false);
        presenter.enableProLoad();
        return commonRecyclerLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Both visible and resumed schedule dots and resume the presenter. Any other case,
        // including visible but not yet resumed, releases the video player, disposes the dots and
        // pauses the presenter. The null checks cover hints that arrive before onCreateView.
        if (isVisibleToUser && isResumed()) {

            if (newsListDotHandler != null) {
                newsListDotHandler.scheduleDot();
            }

            if (presenter != null) {
                presenter.onResume();
            }
        } else {
            VideoPlayerManager.getInstance().releaseCurrentPlayer();

            if (newsListDotHandler != null) {
                newsListDotHandler.disposeDot();
            }

            if (presenter != null) {
                presenter.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses even a hidden page; the presenter may therefore get onPause twice.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page is not resumed here; setUserVisibleHint resumes it once it becomes
        // visible.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }


    @Override
    public void onDestroyView() {
        // The presenter is released before the fragment tears its view down.
        presenter.unInit();

        super.onDestroyView();
    }

    /**
     * Missing arguments or missing keys leave the defaults in place.
     */
    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(KEY_IS_PULL_REFRESH_ENABLED)) {
            isPullRefreshEnabled = bundle.getBoolean(KEY_IS_PULL_REFRESH_ENABLED);
        }
        if (bundle.containsKey(KEY_IS_LOAD_MORE_ENABLED)) {
            isLoadMoreEnabled = bundle.getBoolean(KEY_IS_LOAD_MORE_ENABLED);
        }
    }

    public void setPullToRefreshEnable(boolean isEnable) {
        if (presenter == null) {
            return;
        }
        if (isEnable) {
            presenter.enablePullRefresh();
        } else {
            presenter.disablePullRefresh();
        }
    }

    public void setLoadMoreEnable(boolean isEnable) {
        if (presenter == null) {
            return;
        }
        if (isEnable) {
            presenter.enableLoadMore();
        } else {
            presenter.disableLoadMore();
        }
    }

    /**
     * 刷新infoStream
     */
    public boolean goRefresh(boolean isPullRefresh) {
        // Vibrates only when no refresh is already running, scrolls to the top, then returns the
        // presenter's result; the result is false when there is no presenter.
        if (presenter != null) {
            if (!presenter.isRefreshing()) {
                VibratorUtil.vibrate();
            }
            commonRecyclerLayout.scrollToPositionWithOffset(0, 0);
            return presenter.refresh(isPullRefresh);
        }
        return false;
    }

    /**
     * Subclasses build their presenter around the given view.
     */
    public abstract InfoStreamContract.Presenter createPresenter(InfoStreamContract.View view);

    public void setStatus(int status) {
    }

    /**
     * Loads with TYPE_INSERT, which BaseDataSource matches to neither its local nor its remote
     * path.
     */
    public void pullPublish() {
        publish(InfoStreamContract.LoadType.TYPE_INSERT);
    }

    public void publish(InfoStreamContract.LoadType loadType) {
        if (presenter != null) {
            // Scrolls to the top first so the loaded items are in view; nothing happens without a
            // presenter.
            commonRecyclerLayout.scrollToPositionWithOffset(0, 0);
            presenter.load(loadType);
        }
    }

    public boolean isRefreshing() {
        return presenter != null && presenter.isRefreshing();
    }

    protected void dotClick(NormalNewsItem item) {
        // The click is reported with an exposure parameter built from the item and this page's
        // name.
        O2OExposureParam exposureParam = O2OExposureParam.toO2OExposureParam(item, getName());
        O2OStatProxy.getInstance().onClickAndExpose(exposureParam, true);
    }
}
