package com.norlatix.counter.ui.pay;

import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.wallet.platform.R;

/**
 * Steps of a pay flow that slide in from the right and back out to the right.
 */
public class SlideAnimatorFactory extends StepFragment.DefaultAnimatorFactory {
    @Override
    public int getEnterResId() {
        return R.animator.xmp_fragment_slide_left_enter;
    }

    @Override
    public int getExitResId() {
        return R.animator.xmp_fragment_slide_left_exit;
    }

    @Override
    public int getPopEnterResId() {
        return R.animator.xmp_fragment_slide_right_enter;
    }

    @Override
    public int getPopExitResId() {
        return R.animator.xmp_fragment_slide_right_exit;
    }
}
