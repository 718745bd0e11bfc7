/*
 * A draggable floating badge that counts down a visit task second by second, reports completion to
 * the server, then shows the points earned and an action that returns to the source page or opens
 * a target link. Callers set data with updateViewWithData, which picks the countdown or complete
 * layout, then attach the view with addTo, which registers it by task code and installs the
 * activity pause and resume interceptors when it is the first island registered. The countdown
 * runnable ticks on the main handler and leaves countdownRemaining at -1 when done, a value that
 * the arrow click and resume logic read to tell a finished countdown from a running one.
 * removeSelf undoes addTo and drops the interceptors once no islands remain registered.
 */
package com.xiaomi.jr.feature.island;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import app.http2.MifiHttpCallback;
import app.misc.ActivityStacks;
import com.xiaomi.jr.http.model.ApiResponse;

public class DynamicIslandView extends RelativeLayout {
    private View container;
    private TextView titleText;
    private TextView actionButton;
    private View countdownView;
    private ProgressBar countdownProgress;
    private View countdownProgressIcon;
    private TextView countdownNum;
    private ImageView arrowImage;

    /**
     * View-local coordinates of the last ACTION_DOWN; each ACTION_MOVE measures its drag offset
     * from these.
     */
    private int touchDownX;
    private int touchDownY;
    private DynamicNoticeParam noticeParam;

    /**
     * Divisor for the progress bar; updateViewWithData replaces it with viewTime, which
     * canCountdown guarantees is positive before any tick runs.
     */
    private int countdownTotal = 10; // default countdown time is 10s
    /**
     * Seconds left to show; the tick decrements it after every run, including the final one, so it
     * ends at -1, which onArrowClick and resumeCountdown treat as finished.
     */
    private int countdownRemaining = 0;

    /**
     * Flipped by arrow clicks after the countdown; true while the short points layout is shown.
     */
    private boolean expanded = false;

    /**
     * Main-thread handler, so every tick updates views on the UI thread.
     */
    private final Handler handler = ThreadUtils.getMainHandler();
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Each run draws the progress for the current value and reschedules itself a second
            // later until it reaches 0; with viewTime 3 the runs show 3, 2, 1, 0 with progress 0,
            // 34, 67, 100 (integer division: 100 - 200/3 = 34).
            int current = countdownRemaining;
            MifiLog.d("dynamic_island", "倒计时 current = " + current);
            countdownProgress.setProgress(100 - current * 100 / countdownTotal);
            if(current > 0) {
                countdownNum.setText(current + "");
                handler.postDelayed(this, 1000L);
            } else {
                MifiLog.d("dynamic_island", "倒计时完成");
                // 倒计时完成
                countdownNum.setText(current + "");
                MifiLog.d("dynamic_island", "倒计时完成-回调");
                // At zero the task is reported once with its task code and source, and no further
                // tick is posted, so the chain stops here.
                ApiHolder2.getApi().taskFinish(noticeParam.taskCode, noticeParam.from) .enqueue (new MifiHttpCallback((Activity) null) {
                    @Override
                    public void onSuccess(Object result) {
                        onTaskReported((ApiResponse) result);
                    }

                    public void onTaskReported(ApiResponse<DynamicNoticeParam> response) {
                        MifiLog.d("dynamic_island", "上报成功");
                        // The response supplies the points and target link that the complete
                        // state's title and the action click use.
                        noticeParam.taskPointCount = response.getData().taskPointCount;
                        noticeParam.taskTargetUrl = response.getData().taskTargetUrl;
                        showCompleteState();
                    }
                });
            }
            countdownRemaining--;
        }
    };

    public DynamicIslandView(Context context) {
        super(context);
        initViews();
    }

    public DynamicIslandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DynamicIslandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view; the countdown circle and the action button share one
     * click handler, and the circle only takes clicks once a complete state makes it clickable.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dynamic_island_view, this);
        container = findViewById(R.id.dynamic_island_container);
        titleText = findViewById(R.id.dynamic_island_title);
        actionButton = findViewById(R.id.dynamic_island_action);
        countdownView = findViewById(R.id.dynamic_island_countdown);
        View.OnClickListener clickListener = this::onActionClick;
        countdownView.setOnClickListener(clickListener);
        countdownProgress = findViewById(R.id.dynamic_island_countdown_progress);
        countdownProgressIcon = findViewById(R.id.dynamic_island_countdown_progress_icon);
        countdownNum = findViewById(R.id.dynamic_island_countdown_num);
        arrowImage = findViewById(R.id.dynamic_island_arrow);

        actionButton.setText(getResources().getText(R.string.dynamic_island_complete_button_text));
        actionButton.setOnClickListener(clickListener);

        arrowImage.setOnClickListener(this::onArrowClick);
    }

    /**
     * Tries to go back to the page tagged by from by finishing the activities above it; only if
     * nothing was finished, or from is empty, is taskTargetUrl opened as a deeplink. With both
     * empty the click does nothing.
     */
    private void onActionClick(View v) {
        if(noticeParam == null) {
            return;
        }

        boolean finished = false;
        if(!TextUtils.isEmpty(noticeParam.from)) {
            finished = ActivityStacks.finishActivitiesAbovePageTag(noticeParam.from);
        }

        if(!finished && !TextUtils.isEmpty(noticeParam.taskTargetUrl)) {
            DeeplinkUtils.openDeeplink(getContext(), "", noticeParam.taskTargetUrl);
        }

    }

    private void onArrowClick(View v) {
        // While a countdown is pending or running, the arrow collapses the view to the mini state,
        // which hides the arrow itself; after it finishes (-1), or for tasks without a countdown,
        // clicks alternate between the short points layout and the full complete layout, starting
        // with the short one.
        if(countdownRemaining >= 0 && canCountdown()) {
            showMiniState();
        } else if(expanded == true) {
            expanded = false;
            showCompleteState();
        } else {
            expanded = true;
            showCompleteShortState();
        }
    }

    private void startCountdown() {
        handler.post(countdownTask);
    }

    /**
     * Only visit tasks with a positive viewTime count down; everything else goes straight to the
     * complete state.
     */
    private boolean canCountdown() {
        return noticeParam != null && "visit".equals(noticeParam.taskType) && noticeParam.viewTime > 0;
    }

    private void showCountdownState() {
        container.setBackgroundResource(R.drawable.dynamic_island_bg_state_full);
        countdownView.setClickable(false);
        countdownProgressIcon.setVisibility(View.GONE);
        countdownNum.setVisibility(View.VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(getResources().getText(R.string.dynamic_island_timer_text));
        actionButton.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.dynamic_island_arrow_left);
    }

    /**
     * Shows only the countdown number; the layout stays like this until a successful report calls
     * showCompleteState, which brings back the title, button and arrow, or until
     * updateViewWithData runs again.
     */
    private void showMiniState() {
        container.setBackgroundResource(R.drawable.dynamic_island_bg_state_mini);
        countdownView.setClickable(false);
        countdownProgressIcon.setVisibility(View.GONE);
        countdownNum.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
    }

    /**
     * Reads noticeParam.taskPointCount into the title format, so noticeParam must be set.
     */
    private void showCompleteState() {
        container.setBackgroundResource(R.drawable.dynamic_island_bg_state_full);
        countdownView.setClickable(true);
        countdownProgressIcon.setBackgroundResource(R.drawable.dynamic_island_bg_complete_right);
        countdownProgressIcon.setVisibility(VISIBLE);
        countdownNum.setVisibility(View.GONE);
        countdownProgress.setVisibility(View.GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(getResources().getString(R.string.dynamic_island_complete_text, noticeParam.taskPointCount));
        actionButton.setVisibility(View.VISIBLE);
        arrowImage.setImageResource(R.drawable.dynamic_island_arrow_left);
        arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the points icon and a right arrow without the action button; the circle stays
     * clickable, so the action is still reachable.
     */
    private void showCompleteShortState() {
        // expand 展开
        container.setBackgroundResource(R.drawable.dynamic_island_bg_state_full);
        countdownView.setClickable(true);
        countdownProgressIcon.setBackgroundResource(R.drawable.dynamic_island_bg_complete_points);
        countdownProgressIcon.setVisibility(VISIBLE);
        countdownNum.setVisibility(View.GONE);
        countdownProgress.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(getResources().getText(R.string.dynamic_island_complete_short_text));
        arrowImage.setImageResource(R.drawable.dynamic_island_arrow_right);
        arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * Needs updateViewWithData first, because noticeParam.taskCode keys the registry. The view
     * starts at the bottom-left with margins from dimension resources; the parent must accept
     * FrameLayout params, since onTouchEvent casts getLayoutParams to them.
     */
    public void addTo(ViewGroup parent) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, 0
        );
        layoutParams.height = (int) parent.getContext().getResources().getDimension(R.dimen.dynamic_island_bg_height);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.leftMargin = (int) parent.getContext().getResources().getDimension(R.dimen.dynamic_island_margin_horizontal);
        layoutParams.bottomMargin = (int) parent.getContext().getResources().getDimension(R.dimen.dynamic_island_margin_bottom);

        parent.addView(this, layoutParams);

        IslandRegistry.register(noticeParam.taskCode, this);
        // Only the first registration installs the interceptors; re-registering an existing task
        // code replaces its entry without raising the count.
        if(IslandRegistry.count() == 1) {
            InterceptorManager.getInstance().addInterceptor(Interceptor.Stage.PAUSE, PauseInterceptor.INSTANCE);
            InterceptorManager.getInstance().addInterceptor(Interceptor.Stage.RESUME, ResumeInterceptor.INSTANCE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int marginH = (int) getResources().getDimension(R.dimen.dynamic_island_margin_horizontal);
        int marginTop = (int) getResources().getDimension(R.dimen.dynamic_island_margin_top);

        int parentWidth = 0, parentHeight = 0;

        ViewGroup parent = (ViewGroup) getParent();
        if(parent != null) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
        }

        MifiLog.d("dynamic_island", "parent width:" + parentWidth + " height:" + parentHeight);
        // Without a measured parent no position can be clamped, so the event is consumed and
        // ignored.
        if(parentWidth <= 0 || parentHeight <= 0) {
            return true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                // Finger offset from the down point, in view-local coordinates.
                int moveX = x - touchDownX;
                int moveY = y - touchDownY;

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                // Anchors to whichever half holds the view's centre, so the margin is taken from
                // that edge. Example: parent 1000 wide, left 700, right 900, moveX 50 gives right
                // gravity and rightMargin 1000 - 950 = 50, raised to marginH if smaller.
                if(getLeft()/2 + getRight()/2 > parentWidth / 2) {
                    int leftMargin = parentWidth - (getRight() + moveX);
                    if(leftMargin < marginH) {
                        leftMargin = marginH;
                    }

                    layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    layoutParams.rightMargin = leftMargin;
                    layoutParams.leftMargin = 0;
                } else {
                    int leftMargin = getLeft() + moveX;
                    if(leftMargin < marginH) {
                        leftMargin = marginH;
                    }

                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.rightMargin = 0;
                }

                // Keeps the top between marginTop and a bottom gap of marginH; e.g. parent 2000
                // tall, view 100, marginH 40 caps topMargin at 1860.
                int topMargin = getTop() + moveY;
                if(topMargin < marginTop) {
                    topMargin = marginTop;
                } else if(topMargin > parentHeight - marginH - getHeight()){
                    topMargin = parentHeight - marginH - getHeight();
                }
                layoutParams.topMargin = topMargin;

                setLayoutParams(layoutParams);

                break;
            }
            case MotionEvent.ACTION_DOWN: {
                touchDownX = x;
                touchDownY = y;

                break;
            }
            case MotionEvent.ACTION_UP: {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                // On release the view snaps to the side its centre is on (left + right compared
                // with the parent width), with the standard horizontal margin and its current top.
                if(getLeft() + getRight() > parentWidth) {
                    layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    layoutParams.rightMargin = marginH;
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = marginH;
                    layoutParams.rightMargin = 0;
                }
                layoutParams.topMargin = getTop();

                setLayoutParams(layoutParams);

                break;
            }
            default:
        }

        // Every event is consumed, including those ignored above.
        return true;
    }

    /**
     * Cancels only the pending tick; countdownRemaining keeps its value for resumeCountdown.
     */
    public void pauseCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    /**
     * The view must be attached and have data, because the parent cast and noticeParam.taskCode
     * are dereferenced; removing the last registered island also removes both interceptors.
     */
    public void removeSelf() {
        handler.removeCallbacks(countdownTask);
        ((ViewGroup)getParent()).removeView(this);
        IslandRegistry.unregister(noticeParam.taskCode);

        if(IslandRegistry.count() <= 0) {
            InterceptorManager.getInstance().removeInterceptor(Interceptor.Stage.PAUSE, PauseInterceptor.INSTANCE);
            InterceptorManager.getInstance().removeInterceptor(Interceptor.Stage.RESUME, ResumeInterceptor.INSTANCE);
        }
    }

    /**
     * Does nothing for tasks without a countdown or once it has finished; otherwise the next tick
     * runs at once rather than after a second.
     */
    public void resumeCountdown() {
        if(!canCountdown()) return;
        if(countdownRemaining < 0) return;
        startCountdown();
    }

    /**
     * Sets total and remaining to viewTime, so the progress starts at 0 and reaches 100 when the
     * count hits zero.
     */
    public void updateViewWithData(DynamicNoticeParam param) {
        this.noticeParam = param;
        if(canCountdown()) {
            showCountdownState();
            countdownRemaining = countdownTotal = noticeParam.viewTime;
            startCountdown();
        } else {
            showCompleteState();
        }
    }

}
