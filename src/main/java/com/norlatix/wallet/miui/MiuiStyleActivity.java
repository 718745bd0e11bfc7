/*
 * Activity shell with a collapsing app bar that holds two title views: a large movable title
 * inside the collapsible header and a separate fixed title. As the user scrolls, the offset
 * listener fades the movable title out over the first half of the header height. Once that title
 * is fully transparent, setTitleShown animates the fixed title in, and scrolling back reverses
 * this. The titleShown flag is shared by the listener and both animations and stops them from
 * restarting on every offset callback. The class also acts as an IPageDelegate, passing
 * navigation, reload and touch flags to its navigator, its reloader and PageDelegateUtils.
 */
package com.norlatix.wallet.miui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.AppInfo;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.base.IPageDelegate;
import com.xiaomi.jr.base.PageDelegateUtils;
import com.xiaomi.jr.base.navigator.IPageNavigator;
import com.xiaomi.jr.pagereload.pagereload.IPageReloader;
import com.xiaomi.jr.pagereload.pagereload.PageReloader;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import app.navigator.PageNavigatorImpl;

/**
 * Top: action bar
 * Content: container
 *
 */
public class MiuiStyleActivity extends AppCompatActivity implements IPageDelegate {
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private TextView movableTitleView;
    private TextView titleView;
    private NestedScrollView nestedScrollView;
    private View movableContainer;
    /**
     * Height of the movable container, measured lazily on an offset callback; 0 means it is not
     * known yet.
     */
    private int containerHeight;
    /**
     * Target visibility of the fixed title. setTitleShown sets it as soon as an animation starts
     * and each animation sets it again when it ends, so during a fade it can run ahead of the
     * view's actual visibility.
     */
    private boolean titleShown = false;
    private IPageReloader pageReloader;
    private final IPageNavigator pageNavigator;

    public MiuiStyleActivity() {
        AppMethodBeat.x(89694);
        pageReloader = new PageReloader();
        pageNavigator = new PageNavigatorImpl();
        AppMethodBeat.B(89694);
    }

    // animate title appear
    private void animateTitleAppear() {
        AppMethodBeat.x(89746);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.norlatix_action_bar_title_appear);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppMethodBeat.x(89625);
                // The view is made visible before the animation starts, so that the animation
                // plays; visibility is confirmed again when it ends.
                titleShown = true;
                titleView.setVisibility(View.VISIBLE);
                AppMethodBeat.B(89625);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        titleView.setVisibility(View.VISIBLE);
        titleView.startAnimation(animation);
        AppMethodBeat.B(89746);
    }

    // animate title disappear
    private void animateTitleDisappear() {
        AppMethodBeat.x(89758);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.norlatix_action_bar_title_disappear);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppMethodBeat.x(89638);
                // Hides the view only after the fade has played, since the view stays visible
                // while animating out; the flag was already cleared by setTitleShown.
                titleShown = false;
                titleView.setVisibility(View.GONE);
                AppMethodBeat.B(89638);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        titleView.startAnimation(animation);
        AppMethodBeat.B(89758);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        AppMethodBeat.x(89783);
        // Back goes through onBackPressed so the activity's normal back handling applies, and the
        // click is then reported to the analytics auto-track helper.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(89783);
    }

    private void setTitleShown(boolean shown) {
        AppMethodBeat.x(89738);
        // Checking titleShown first turns repeated calls with the same value into no-ops. The
        // offset listener calls this on every offset change, and without the check the animation
        // would restart each time. Example: offsets -120, -130 and -140 with a 200px container all
        // give alpha 0, so only the first call animates.
        if (shown) {
            if (!titleShown) {
                animateTitleAppear();
                titleShown = true;
            }
        } else {
            if (titleShown) {
                animateTitleDisappear();
                titleShown = false;
            }
        }
        AppMethodBeat.B(89738);
    }

    @Override
    public IAppDelegate getAppDelegate() {
        AppMethodBeat.x(89773);
        IAppDelegate appDelegate = MiFiAppDelegate.get();
        AppMethodBeat.B(89773);
        return appDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(89721);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.norlatix_miui_style_layout);
        // Sets the header's minimum height to the action bar height plus the status bar height;
        // for example, 48px + 24px gives a 72px minimum.
        findViewById(R.id.collapsing_layout)
                .setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.norlatix_action_bar_height)
                        + getResources().getDimensionPixelSize(R.dimen.norlatix_status_bar_height));
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        movableContainer = findViewById(R.id.movable_container);
        appBarLayout = findViewById(R.id.app_bar_layout);
        movableTitleView = findViewById(R.id.movable_title);
        titleView = findViewById(R.id.title);
        // The fixed title starts hidden, matching titleShown's initial false, while the movable
        // title shows the text.
        titleView.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.action_back)).setOnClickListener(view -> onBackClicked(view));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                AppMethodBeat.x(89612);
                // This is measured here instead of in onCreate because views have no measured size
                // before layout; while getMeasuredHeight still returns 0, the check repeats on the
                // next callback.
                if (containerHeight <= 0) {
                    containerHeight = movableContainer.getMeasuredHeight();
                }
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses,
                // so the absolute value is the distance collapsed.
                int absOffset = Math.abs(i);
                int middleOffset = containerHeight / 2;
                float alpha = 0;
                // Alpha falls linearly from 1 to 0 over the first half of the container height.
                // Example: a containerHeight of 200 gives a middleOffset of 100, an offset of -40
                // gives alpha 0.6, and any offset of -100 or beyond gives 0. If containerHeight is
                // 0 or 1, middleOffset is 0, the branch is skipped and alpha stays 0, so there is
                // no division by zero.
                if (absOffset < middleOffset) {
                    alpha = 1.0f * (middleOffset - absOffset) / middleOffset;
                }
                movableTitleView.setAlpha(alpha);
                // The fixed title is shown exactly when the movable title is fully transparent,
                // and it is hidden as soon as any alpha returns.
                setTitleShown(alpha == 0);
                AppMethodBeat.B(89612);
            }
        });

        nestedScrollView = findViewById(R.id.nested_scroll_view);
        // Keeping the scroll view at least one screen tall, as reported by AppInfo, leaves scroll
        // range for collapsing the header even when the content is short.
        nestedScrollView.setMinimumHeight(AppInfo.getInstance().getScreenHeight());
        AppMethodBeat.B(89721);
    }

    protected void setExpanded(boolean expanded) {
        AppMethodBeat.x(89725);
        // Changes the header state at once; the false argument turns off the animation.
        appBarLayout.setExpanded(expanded, false);
        AppMethodBeat.B(89725);
    }

    @Override
    public void setTitle(int titleId) {
        AppMethodBeat.x(89762);
        titleView.setText(titleId);
        movableTitleView.setText(titleId);
        AppMethodBeat.B(89762);
    }

    @Override
    public void setTitle(CharSequence title) {
        AppMethodBeat.x(89766);
        titleView.setText(title);
        movableTitleView.setText(title);
        AppMethodBeat.B(89766);
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    /**
     * Behaves exactly like AppBarLayout.ScrollingViewBehavior, because each override forwards to
     * super unchanged between trace calls. The (Context, AttributeSet) constructor is the one
     * CoordinatorLayout uses when a behavior is named in layout XML.
     */
    public static class CustomScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

        public CustomScrollingViewBehavior() {
        }

        public CustomScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            AppMethodBeat.x(89665);
            boolean flag = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
            AppMethodBeat.B(89665);
            return flag;
        }

        @Override
        public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            AppMethodBeat.x(89674);
            super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
            AppMethodBeat.B(89674);
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            AppMethodBeat.x(89677);
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            AppMethodBeat.B(89677);
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
            AppMethodBeat.x(89659);
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
            AppMethodBeat.B(89659);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
            AppMethodBeat.x(89679);
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
            AppMethodBeat.B(89679);
        }

        @Override
        public boolean onTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull MotionEvent ev) {
            AppMethodBeat.x(89651);
            boolean flag = super.onTouchEvent(coordinatorLayout, child, ev);
            AppMethodBeat.B(89651);
            return flag;
        }

    }

    @Override
    public IPageNavigator getPageNavigator() {
        return pageNavigator;
    }

    @Override
    public IPageReloader getPageReloader() {
        return pageReloader;
    }

    /**
     * isHomePage, reload and requestDisallowInterceptTouchEvent keep no state in this activity;
     * each passes the activity itself to PageDelegateUtils.
     */
    @Override
    public boolean isHomePage() {
        return PageDelegateUtils.isDelegateHandled(this);
    }

    @Override
    public void reload(Fragment fragment) {
        PageDelegateUtils.attachFragment(this, fragment);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        PageDelegateUtils.setPageFlag(this, disallowIntercept);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // super runs first, and then AppMethodBeat.n receives the activity and the new focus
        // state.
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
