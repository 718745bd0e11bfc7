/*
 * Shows a "content changed" tip popup near the bottom of the screen on the recommend channel once
 * enough refresh events have arrived, with a cap on how many times it shows per day. The
 * constructor restores the day's show count and last show date from CommonPref and subscribes to
 * four bus event ids. Two of the ids run the show check and the other two close the popup. The
 * refresh counter, the show count and date, and the can-show flag are shared between the check and
 * the close paths, and the check also writes them back to CommonPref. Every close that goes
 * through dismissChangeContentPopupWindowAndResetState zeroes the counter and cancels the pending
 * auto-hide. Call destroy when the host goes away, so the bus subscriptions are released.
 */
package com.xiaomi.mirec.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.rxbus.event.BaseEvent;
import com.xiaomi.mirec.rxbus.handler.EventHandler;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.shape.ShapeTextView;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.DateTimeUtil;
import com.xiaomi.mirec.utils.PopupWindowUtils;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.view.span.CenterAlignImageSpan;

import java.text.SimpleDateFormat;

public class RecommendRefreshPopupManager {

    /**
     * The host activity builds the popup view and runs all event work on its UI thread.
     */
    private Activity mContext;
    private View mAnchorView;
    private PopupWindow mChangeContentPopupWindow;
    private EventHandler mEventHandler;
    /**
     * Counts refresh events since the last reset. The popup is shown only when an event arrives
     * while this is exactly 2.
     */
    private int mRecommendRefreshTimes;
    /**
     * This main-looper handler only carries the 5-second auto-hide. It is cleared both before a
     * new one is scheduled and on every reset.
     */
    private Handler mHandler;
    private RecommendRefreshListener mRecommendRefreshListener;
    /**
     * Holds an in-memory copy of the persisted flag. Once the check sets it to false, every later
     * check returns early for the life of this instance.
     */
    private boolean mIsRecRefreshPopCanShow;
    /**
     * The daily cap is read once at construction. Zero or less means the popup is never shown, and
     * the check only closes it.
     */
    private int mMaxShowTimesDaily;
    // 已经展示的次数，获取到后进行持久化
    private int mCurShowTimes;
    // 上次展示的时间，获取到后进行持久化
    private String mLastShowDate;


    public RecommendRefreshPopupManager(Activity context, View anchorView, RecommendRefreshListener refreshListener) {
        this.mContext = context;
        this.mAnchorView = anchorView;
        this.mRecommendRefreshListener = refreshListener;
        this.mHandler = new Handler(Looper.getMainLooper());
        // The stored value has the form "<count>-<epoch millis>". Splitting on "-" puts the count
        // at index 0 and the millis at index 1. The millis are turned into a yyyy-MM-dd day so
        // they can be compared with today.
        String recRefreshPopCurShowTimesAndDate = CommonPref.getRecRefreshPopCurShowTimesAndDate();
        if (!TextUtils.isEmpty(recRefreshPopCurShowTimesAndDate)) {
            String[] recRefreshPopCurShowTimesAndDateArr = recRefreshPopCurShowTimesAndDate.split("-");
            mCurShowTimes = Integer.valueOf(recRefreshPopCurShowTimesAndDateArr[0]);
            // mLastShowDate 以 yyyy-MM-dd 的形式存储
            mLastShowDate = DateTimeUtil.formatTime(recRefreshPopCurShowTimesAndDateArr[1],
                    new SimpleDateFormat("yyyy-MM-dd"));
        }
        mIsRecRefreshPopCanShow = CommonPref.getRecRefreshPopCanShow();
        mMaxShowTimesDaily = CommonPref.getMaxChangePopCount();
        initEventHandler();
    }

    /**
     * 释放 Popupwindow 及事件监听
     */
    public void destroy() {
        mEventHandler.disposableAllEvent();
        dismissChangeContentPopupWindowAndResetState();
    }

    private void initEventHandler() {
        mEventHandler = new EventHandler();
        // Each handler goes through runOnUiThread, so popup and counter work runs on the UI thread
        // whatever thread delivers the event.
        mEventHandler.registerEvent(e -> mContext.runOnUiThread(() -> dismissChangeContentPopupWindowAndResetState()),
                16);
        mEventHandler.registerEvent(e -> mContext.runOnUiThread(() -> dismissChangeContentPopupWindowAndResetState()),
                19);
        // Id 17 passes true and advances the counter. Id 18 passes false, so it can trigger a show
        // but never moves the counter toward 2. Both pass the event source as the channel.
        mEventHandler.registerEvent(e -> mContext.runOnUiThread(() -> doCheckOnReceiveRefreshOrScrollYOverScreenEvent(true, e.getSource())),
                17);
        mEventHandler.registerEvent(e -> mContext.runOnUiThread(() -> doCheckOnReceiveRefreshOrScrollYOverScreenEvent(false, e.getSource())),
                18);
    }

    /**
     * 检测能否展示"内容有变化"弹窗，满足条件时展示在 mAnchorView 上
     *
     * @param increaseRefreshTimes true 代表增加刷新次数; false 代表不增加刷新次数
     */
    private void doCheckOnReceiveRefreshOrScrollYOverScreenEvent(boolean increaseRefreshTimes, String channel) {
        // 仅在推荐 tab 且具备展示条件时才展示
        if (!ApplicationStatus.getApplicationContext().getString(R.string.channel_rec).equals(channel)) {
            return;
        }
        // 当前已经显示，忽略该操作
        if (isChangeContentPopupWindowShowing()) {
            return;
        }

        // 推荐刷新pop是否可以展示
        if (!mIsRecRefreshPopCanShow) {
            return;
        }

        // 每日最大展示次数不大于0，不展示
        if (mMaxShowTimesDaily <= 0) {
            dismissChangeContentPopupWindow();
            return;
        }

        String currentDate = DateTimeUtil.formatTime(System.currentTimeMillis(),
                new SimpleDateFormat("yyyy-MM-dd"));
        // If no date is stored yet, it is taken as today. This keeps the cross-day rule below from
        // blocking the very first show.
        if (TextUtils.isEmpty(mLastShowDate)) {
            mLastShowDate = currentDate;
        }

        // 当日已经展示完了，不能在展示
        if (currentDate.equals(mLastShowDate) && mCurShowTimes >= mMaxShowTimesDaily) {
            mIsRecRefreshPopCanShow = false;
            CommonPref.setRecRefreshPopCanShow(false);
            return;
        }

        // 跨天，把推荐刷新pop是否可以展示置为false
        if (!currentDate.equals(mLastShowDate)) {
            mIsRecRefreshPopCanShow = false;
            CommonPref.setRecRefreshPopCanShow(false);
            return;
        }

        // Example: starting from 0, the first id-17 event fails this test and moves the counter to
        // 1, and the second moves it to 2. The next id-17 or id-18 event shows the popup. An id-17
        // event then moves the counter to 3, so nothing more shows until a reset sets it back to
        // 0.
        if (mRecommendRefreshTimes == 2) {
            mCurShowTimes++;
            // 保存新的当日展示次数、当前的时间
            CommonPref.setRecRefreshPopCurShowTimesAndDate(mCurShowTimes + "-" + System.currentTimeMillis());
            showChangeContentPopupWindow(mContext, mAnchorView);
            // Clears any earlier auto-hide, so only the newly scheduled one fires.
            mHandler.removeCallbacksAndMessages(null);
            // 5秒后自动隐藏
            mHandler.postDelayed(() -> dismissChangeContentPopupWindowAndResetState(), 5000);
        }
        // The counter is increased after the show test, so the show happens on the event that
        // follows the one that brings it to 2.
        if (increaseRefreshTimes) {
            mRecommendRefreshTimes++;
        }
    }

    private void showChangeContentPopupWindow(Context context, View anchorView) {
        if (mChangeContentPopupWindow != null && mChangeContentPopupWindow.isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        ShapeTextView tipsTv = new ShapeTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsTv.setLayoutParams(layoutParams);
        // The padding is 16dp on the left and right and 6dp on the top and bottom, and the
        // background is filled with a 20dp solid value.
        int paddingVertical = DisplayUtil.dip2px(6);
        int paddingHorizontal = DisplayUtil.dip2px(16);
        tipsTv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        tipsTv.setTextColor(Color.BLACK);
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_14));
        tipsTv.setSolid(DisplayUtil.dip2px(20), context.getResources().getColor(R.color.black_60));
        tipsTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is needed for the ClickableSpan below to receive taps. The
        // transparent highlight colour hides the press highlight.
        tipsTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A space is appended to the tips text. The image span and the clickable tail use fixed
        // character positions in the resulting string.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getResources().getString(R.string.popup_window_change_content_tips) + " ");
        // 设置刷新按钮为可点击的图片
        ssb.setSpan(new CenterAlignImageSpan(context, R.drawable.icon_change), 14, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Characters 0 to 9 are drawn white. From position 9 to the end, the text is yellow and
        // clickable, as set below.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.white)), 0, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The popup is closed and state is reset before the listener asks the host to
                // refresh. After that, the click is reported to both statistics tools.
                dismissChangeContentPopupWindowAndResetState();
                if (null != mRecommendRefreshListener) {
                    mRecommendRefreshListener.onClickRefresh();
                }
                O2OStatHelper.eventTrack(R.string.category_change_content_pop,
                        R.string.action_click,
                        R.string.name_change_content_pop_click, "");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link underline is removed while the span's other link drawing is kept.
                ds.setUnderlineText(false);
            }
        }, 9, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.rec_change_pop_yellow)), 9, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipsTv.setText(ssb);
        // The view is measured without constraints to get its natural width before it is attached.
        tipsTv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // This centres the tip horizontally. For example, on a 1080px-wide screen a 400px-wide tip
        // gets an x offset of (1080 - 400) / 2 = 340. The y offset is the screen height minus
        // 120dp.
        int offsetX = (DisplayUtil.getScreenWidth() - tipsTv.getMeasuredWidth()) / 2;
        int offsetY = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(120);
        // The returned window is kept so that the showing checks and the dismiss calls can find
        // it. An exposure event is logged on every show.
        mChangeContentPopupWindow = PopupWindowUtils.showPop(anchorView, tipsTv, offsetX, offsetY, false);
        O2OStatHelper.eventTrack(R.string.category_change_content_pop,
                R.string.action_exposure,
                R.string.name_change_content_pop_exposure, "");
    }


    /**
     * Closes the popup, sets the refresh counter back to 0 and cancels the auto-hide. The click
     * path, the 5-second timeout, two bus ids and destroy all close the popup this way.
     */
    public void dismissChangeContentPopupWindowAndResetState() {
        dismissChangeContentPopupWindow();
        this.mRecommendRefreshTimes = 0;
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Closes the popup only. The counter and handler are left as they are, which is the path taken
     * when the daily cap is zero or less.
     */
    private void dismissChangeContentPopupWindow() {
        if (this.mChangeContentPopupWindow != null && this.mChangeContentPopupWindow.isShowing()) {
            this.mChangeContentPopupWindow.dismiss();
        }
    }

    private boolean isChangeContentPopupWindowShowing() {
        return this.mChangeContentPopupWindow != null && this.mChangeContentPopupWindow.isShowing();
    }

    /**
     * These nested BaseEvent types carry only an id and a source. The source is the string the
     * check compares with the recommend channel name.
     */
    public static class RecommendChangeContentEvent extends BaseEvent {
        public RecommendChangeContentEvent(int eventId, String source) {
            super(eventId, source);
        }
    }

    public static class ScrollYOverScreenEvent extends BaseEvent {
        public ScrollYOverScreenEvent(int eventId, String source) {
            super(eventId, source);
        }
    }

    public static class RefreshEvent extends BaseEvent {
        public RefreshEvent(int eventId, String source) {
            super(eventId, source);
        }
    }

    public static class ChangePageEvent extends BaseEvent {
        public ChangePageEvent(int eventId, String source) {
            super(eventId, source);
        }
    }

    public interface RecommendRefreshListener {
        /**
         * "内容有变化"弹窗的刷新回调，使外部刷新推荐
         */
        void onClickRefresh();
    }
}
