/*
 * Implements Navigator by turning a stored request code and argument Bundle into the next screen
 * of the counter flow. navigate accepts only StepFragment instances and hands them to navigateTo.
 * navigateTo picks the target fragment and host activity from the request code, records a
 * counterNavigate page event naming the target, and writes a debug log line. The Bundle and code
 * are set once at construction and have no setters, so one instance routes to the same screen
 * every time.
 */
package com.norlatix.counter.data;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.ui.CheckPasswordFragment;
import com.norlatix.counter.ui.CheckSmsFragment;
import com.norlatix.counter.ui.CounterCheckCvv2Fragment;
import com.norlatix.counter.ui.CouponListFragment;
import com.norlatix.counter.ui.ResultFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;

import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.WalletLog;

public class BundleNavigator implements Navigator {
    private Bundle args;

    private int requestCode;

    /**
     * Package-private, so instances are created only from within com.norlatix.counter.data.
     */
    BundleNavigator(Bundle args, int requestCode) {
        this.args = args;
        this.requestCode = requestCode;
    }

    private boolean navigateTo(
            StepFragment context, Bundle args, int requestCode) {
        // Stays true for every branch except 103, whose value comes from EntryManager; an
        // unmatched code also returns true.
        boolean result = true;
        String to = "";

        // Codes 102, 104, 105 and 106 open a fragment for a result, either in a bottom sheet or in
        // CommonActivity. Code 107 opens the result page without expecting a result, and 103 goes
        // through EntryManager by entry id.
        switch (requestCode) {
            case 102:
                context.startFragmentForResult(
                        CouponListFragment.class, args, requestCode, null, BottomSheetActivity.class);
                to = "couponList";
                break;
            case 103:
                result = EntryManager.getInstance().enterByIdFromFragment(
                        "norlatix.bindCard", context, args, requestCode);
                to = "bindCard";
                break;
            case 104:
                context.startFragmentForResult(
                        CounterCheckCvv2Fragment.class, args, requestCode, null, CommonActivity.class);
                to = "checkCVV";
                break;
            case 105:
                context.startFragmentForResult(
                        CheckSmsFragment.class, args, requestCode, null, CommonActivity.class);
                to = "checkSms";
                break;
            case 106:
                context.startFragmentForResult(
                        CheckPasswordFragment.class, args, requestCode, null, BottomSheetActivity.class);
                to = "checkPayPass";
                break;
            case 107:
                context.startFragment(
                        ResultFragment.class, args, null, CommonActivity.class);
                to = "counterResult";
                break;
            default:
                // do nothing for now
                break;
        }

        // An empty target means no case matched, so no event is sent, though the debug line below
        // is still written with an empty name.
        if (!TextUtils.isEmpty(to)) {
            EventBuilder builder = EventBuilder.create();
            builder.setEventName("counterNavigate");
            builder.putString("to", to);
            PageEventTracker.dispatch(builder);
        }
        WalletLog.debugWithTag("counter_BundleNavigator", "navigate to: " + to);
        return result;
    }

    @Override
    public boolean navigate(Fragment fragment) {
        // A fragment that is not a StepFragment gets false before any navigation, event or log.
        if (!StepFragment.class.isAssignableFrom(fragment.getClass())) {
            return false;
        }

        return navigateTo((StepFragment)fragment, args, requestCode);
    }
}
