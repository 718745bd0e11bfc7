package com.xiaomi.jr.databinding;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding helpers of the app's screens.
 */
public class MifiDatabindingUtils {
    /**
     * Sets the data-bound layout as the activity's content; returns the layout's binding.
     */
    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
