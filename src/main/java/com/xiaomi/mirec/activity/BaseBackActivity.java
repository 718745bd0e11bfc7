/*
 * Adds swipe-to-close to activities. Before inflation it attaches a slider to the activity, sets
 * itself as the interceptor and registers three scrolling view classes with SliderUtil;
 * setSwipeBackEnable then locks or unlocks that slider. The startActivity overrides drop the
 * launch when ApplicationStatus says this activity is not in the foreground. After launching an
 * activity whose class extends BaseBackActivity, each start override replaces the transition with
 * the forward animation pair.
 */
package com.xiaomi.mirec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.swipeback.Slider;
import com.xiaomi.mirec.swipeback.SliderInterceptor;
import com.xiaomi.mirec.swipeback.SliderInterface;
import com.xiaomi.mirec.swipeback.SliderUtil;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.view.news_detail.NestedScrollWebView;
import com.xiaomi.mirec.view.news_detail.NewsDetailLayout;
import com.xiaomi.mirec.view.news_detail.NewsDetailViewGroup;

public abstract class BaseBackActivity extends BaseActivity
        implements SliderInterceptor {

    private SliderInterface sliderInterface;

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        // Runs before the subclass's setContentView, so the slider exists by the time subclasses
        // call setSwipeBackEnable during inflation.
        sliderInterface = Slider.attach(this);
        sliderInterface.setInterceptView(this);
        SliderUtil.registerScrollView(NewsDetailLayout.class.getName());
        SliderUtil.registerScrollView(NewsDetailViewGroup.class.getName());
        SliderUtil.registerScrollView(NestedScrollWebView.class.getName());
    }

    public void setSwipeBackEnable(boolean isSwipeBackable) {
        // Calls made before onPreInflation has attached the slider do nothing.
        if (sliderInterface == null) {
            return;
        }
        if (isSwipeBackable) {
            sliderInterface.unlock();
        } else {
            sliderInterface.lock();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        sliderInterface.onEnterComplete();
    }

    @Override
    public View getInterceptView() {
        // No intercept view is supplied here; subclasses can override this to return one.
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        // When the activity is not in the foreground, the launch is dropped with no error.
        if (!ApplicationStatus.isAcitivytForground(this)) {
            return;
        }
        super.startActivity(intent);

        if (isSupportSlidingOpen(intent)) {
            executeForwardAnim();
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (!ApplicationStatus.isAcitivytForground(this)) {
            return;
        }
        super.startActivity(intent, options);

        if (isSupportSlidingOpen(intent)) {
            executeForwardAnim();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Unlike the startActivity overloads, this one has no foreground check.
        super.startActivityForResult(intent, requestCode);

        if (isSupportSlidingOpen(intent)) {
            executeForwardAnim();
        }
    }

    /**
     * 判断该意图是否打开的是支持侧滑关闭的Activity
     */
    private boolean isSupportSlidingOpen(Intent intent) {
        try {
            // The class is looked up by name from an explicit component; an intent with no
            // component, or a class that cannot be found, counts as not supporting sliding.
            if (intent.getComponent() != null
                    && BaseBackActivity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()))) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 执行向前的动画
     */
    public void executeForwardAnim() {
        overridePendingTransition(R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
    }

    /**
     * 执行向后的动画
     */
    public void executeBackwardAnim() {
        overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    /**
     * 执行侧滑的动画
     */
    public void executeSwipeBackAnim() {
        overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter, R.anim.bga_sbl_activity_swipeback_exit);
    }
}
