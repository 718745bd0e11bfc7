/*
 * Reports which list items are on screen once a RecyclerView stops scrolling. The constructor
 * attaches a scroll listener: reaching the idle state schedules a pass 250 ms later on the main
 * thread, and any other scroll state cancels it. A pass picks the visible position range, sends
 * each ad item at once through ADStatHelper.adView, and gathers the other items into one batch for
 * O2OStatProxy.onExpose, tagged with path and the shouldDotSession flag.
 */
package com.xiaomi.mirec.statistics;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.xiaomi.mirec.model.MenuModelInterface;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerViewEx;
import com.xiaomi.mirec.view.common_recycler_layout.FooterRecyclerViewAdapter;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsListDotHandler implements INewsListDotHandler {
    private static final int DOT_DELAY_TIME = 250;
    private CommonRecyclerViewEx commonRecyclerView;
    /**
     * The pending delayed pass, kept so that a newer schedule or a scroll can cancel it.
     */
    private Disposable dotDisposable;
    private String path;
    private boolean shouldDotSession;

    public NewsListDotHandler(CommonRecyclerLayout layout, String path) {
        this(layout.getCommonRecyclerView(), path, true);
    }

    public NewsListDotHandler(CommonRecyclerLayout layout, String path,
                              boolean shouldDotSession) {
        this(layout.getCommonRecyclerView(), path, shouldDotSession);
    }

    public NewsListDotHandler(CommonRecyclerViewEx commonRecyclerView, String path) {
        this(commonRecyclerView, path, true);
    }

    public NewsListDotHandler(CommonRecyclerViewEx commonRecyclerView, String path,
                              boolean shouldDotSession) {
        this.commonRecyclerView = commonRecyclerView;
        this.path = path;
        this.shouldDotSession = shouldDotSession;
        // Registered in the constructor, so every instance reports on each idle scroll state; the
        // view passed in must not be null.
        addScrollListenerForList();
    }

    @Override
    public void scheduleDot() {
        // Cancelling first makes this a debounce: of several calls within 250 ms, only the last
        // pass runs.
        disposeDot();
        dotDisposable = AndroidSchedulers.mainThread()
                .scheduleDirect(this::dot, DOT_DELAY_TIME, TimeUnit.MILLISECONDS);
    }

    public void addScrollListenerForList() {
        commonRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Dragging or settling cancels a pending pass, so items that are only
                        // flicked past are not reported.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scheduleDot();
                        } else {
                            disposeDot();
                        }
                    }
                }
        );
    }

    private void dot() {
        if (commonRecyclerView == null) {
            return;
        }
        int startPosition;
        int endPosition;
        // The first item counts if at least a third of it shows; otherwise the range starts at the
        // first fully visible item. The last item is chosen the same way.
        if (isFirstItemOneThirdVisible()) {
            startPosition = commonRecyclerView.getFirstVisibleItemPosition();
        } else {
            startPosition = commonRecyclerView.getFirstCompletelyVisibleItemPosition();
        }

        if (isLastItemOneThirdVisible()) {
            endPosition = commonRecyclerView.getLastVisibleItemPosition();
        } else {
            endPosition = commonRecyclerView.getLastCompletelyVisibleItemPosition();
        }
        // A negative position, meaning nothing is visible or laid out, ends the pass without
        // reporting.
        if (startPosition < 0 || endPosition < 0) {
            return;
        }
        try {
            List<O2OExposureParam> adViewList = new ArrayList<>();
            FooterRecyclerViewAdapter adapter = commonRecyclerView.getCommonAdapter();
            // The adapter list size also bounds the loop, so a range from a stale layout cannot
            // read past the data.
            for (int position = startPosition; position <= endPosition
                    && position < adapter.getList().size(); ++position) {
                ViewObject viewObject = commonRecyclerView.getCommonAdapter().getViewObject(position);
                if (isInValidData(viewObject)) {
                    continue;
                }
                dotAdAndNews(viewObject.getData(), adViewList, position);
            }
            if (adViewList.size() != 0) {
                O2OStatProxy.getInstance().onExpose(adViewList, shouldDotSession);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    private boolean isInValidData(ViewObject viewObject) {
        return viewObject == null
                || viewObject.getData() == null
                || !(viewObject.getData() instanceof MenuModelInterface);
    }

    private boolean filter(String path, int position) {
        // Drops the news item at position 1 only when path equals this literal; ads are not
        // affected.
        return "视频详情页".equals(path)
                && position == 1;
    }

    private void dotAdAndNews(Object data, List<O2OExposureParam> news, int position) {
        if (data instanceof MenuModelInterface) {
            NormalNewsItem newsItem = ((MenuModelInterface) data).toNormalNewsItem();
            newsItem.setPosition(position);
            if (newsItem.isAdData()) {
                // Ads are not batched; AdTrackingServer drops a repeat view of the same ex within
                // 15 s and pings the monitor URLs for the views it sends.
                ADStatHelper.adView(newsItem.getEx(), newsItem.getViewMonitorUrls());
            } else if (!filter(path, position)) {
                news.add(O2OExposureParam.toO2OExposureParam(newsItem, path));
            }
        }
    }

    @Override
    public void disposeDot() {
        if (dotDisposable != null && !dotDisposable.isDisposed()) {
            dotDisposable.dispose();
            dotDisposable = null;
        }
    }

    @Override
    public void setShouldDotSession(boolean shouldDotSession) {
        // Read when a pass runs, so the new value applies to the next pass, including one already
        // scheduled.
        this.shouldDotSession = shouldDotSession;
    }

    public boolean isFirstItemOneThirdVisible() {
        int firstVisibleItemPosition = commonRecyclerView.getFirstVisibleItemPosition();
        // findViewByPosition returns null when the position has no attached view, and then the
        // completely visible position is used instead.
        View view = commonRecyclerView.getLayoutManager().findViewByPosition(firstVisibleItemPosition);
        if (view == null) {
            return false;
        } else {
            float height = view.getHeight();
            float y = view.getY();
            // The part scrolled above the list top is not visible. For example, a 300 px first
            // item at y = -250 gives (300 - 250) / 300 ≈ 0.17, so it does not count.
            if ((height + Math.min(y, 0f)) / height >= 0.3333f) {
                return true;
            }
        }
        return false;
    }

    public boolean isLastItemOneThirdVisible() {
        int lastVisibleItemPosition = commonRecyclerView.getLastVisibleItemPosition();
        View view = commonRecyclerView.getLayoutManager().findViewByPosition(lastVisibleItemPosition);
        if (view == null) {
            return false;
        } else {
            float height = view.getHeight();
            float y = view.getY();
            // The space below the item's top, divided by its height: in a 1000 px list, a 300 px
            // last item at y = 800 gives 200 / 300 ≈ 0.67 and counts, while at y = 950 it gives 50
            // / 300 ≈ 0.17 and does not.
            if ((commonRecyclerView.getHeight() - Math.abs(y)) / height >= 0.3333f) {
                return true;
            }
        }
        return false;
    }
}
