/*
 * Ends a step by handing a result code and data back to the caller and finishing the fragment.
 * When an action is set, finish also receives that action and a flag that stays false.
 */
package com.norlatix.counter.data;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norlatix.common.base.pub.StepFragment;

public class ResultNavigator implements Navigator {
    private int resultCode;
    private Bundle resultData;
    private String resultAction;
    private boolean resultFlag;

    ResultNavigator(
            int resultCode,
            Bundle resultData) {
            this(resultCode, resultData, null);
    }

    ResultNavigator(
            int resultCode,
            Bundle resultData,
            String action) {

        this.resultCode = resultCode;
        this.resultData = resultData;
        this.resultAction = action;
        this.resultFlag = false;
    }

    @Override
    public boolean navigate(Fragment fragment) {
        // Only StepFragment instances are handled; any other fragment gets false and no result is
        // set.
        if (!StepFragment.class.isAssignableFrom(fragment.getClass())) {
            return false;
        }

        StepFragment stepFragment = (StepFragment)fragment;
        if (TextUtils.isEmpty(resultAction)) {
            stepFragment.setResult(resultCode, resultData);
            stepFragment.finish();
        } else {
            // Both branches set the result before finishing, so it is in place when the step
            // closes.
            stepFragment.setResult(resultCode, resultData);
            stepFragment.finish(resultAction, resultFlag);
        }
        return true;
    }
}
