/*
 * Lock pattern settings screen. When no pattern is stored, it shows only the item that opens
 * ChooseLockPatternActivity. Once a pattern exists, it shows a section with disable and change
 * items and a switch whose state is the inverse of the stealthy setting. Disable and change both
 * go through ConfirmLockPatternActivity (request codes 1 and 2), or straight to account credential
 * confirmation when LockPatternUtils.isLockedOut is true. A result extra of 1 from the
 * confirmation also leads to credential confirmation, and a PASS result calls
 * GuardUtils.initGuard. refreshViewState runs in onResume, so the layout matches the stored
 * pattern after returning from those screens.
 */
package com.xiaomi.jr.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.miui.supportlite.widget.SlidingButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.account.ConfirmCredentials;
import com.xiaomi.jr.guard.GuardUtils;
import com.xiaomi.jr.guard.UnlockTracker;
import com.xiaomi.jr.guard.lockpattern.ChooseLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.ConfirmLockPatternActivity;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;
import com.xiaomi.jr.scaffold.BaseActivity;

public class GesturePasswordSettingActivity extends BaseActivity {
    private ViewGroup gesturePasswordItem;
    private ViewGroup gesturePasswordSection;
    private SlidingButton showGestureSwitch;

    /**
     * One listener is shared by the disable and change items; onPasswordItemClick tells them apart
     * by view id.
     */
    private final View.OnClickListener itemClickListener = v -> onPasswordItemClick(v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_password_setting_activity);

        gesturePasswordItem = (ViewGroup) findViewById(R.id.gesture_password);
        gesturePasswordItem.setOnClickListener(v -> openChooseLockPattern(v));

        gesturePasswordSection = (ViewGroup) findViewById(R.id.gesture_password_setting);

        findViewById(R.id.disable_lock_pattern_item).setOnClickListener(itemClickListener);
        findViewById(R.id.change_lock_pattern_item).setOnClickListener(itemClickListener);

        showGestureSwitch = (SlidingButton) findViewById(R.id.show_gesture_btn);
        showGestureSwitch.setOnCheckedChangedListener((buttonView, checked) -> onShowGestureToggled(buttonView, checked));
        // A checked switch means stealthy is off: the switch is set to the negation of
        // isStealthyEnabled, and setLockPatternEnabled writes the negation back.
        showGestureSwitch.setChecked(!LockPatternUtils.isStealthyEnabled(this));
    }

    private void openChooseLockPattern(View view) {
        Intent intent = new Intent(this, ChooseLockPatternActivity.class);
        // The pattern_type extra is 1 here, 2 for the disable confirmation and 3 for the change
        // confirmation.
        intent.putExtra("pattern_type", 1);

        startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShowGestureToggled(SlidingButton buttonView, boolean checked) {
        setLockPatternEnabled(checked);
    }

    private void onPasswordItemClick(View view) {
        int id = view.getId();

        if(id == R.id.disable_lock_pattern_item) {
            requestDisableLockPattern();
        } else if(id == R.id.change_lock_pattern_item) {
            requestChangeLockPattern();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void requestDisableLockPattern() {
        // When isLockedOut is true, the pattern screen is skipped and credentials are asked for
        // directly; otherwise the result of request code 1 is handled in onActivityResult.
        boolean lockPatternUseAccount = LockPatternUtils.isLockedOut(this);
        if(lockPatternUseAccount) {
            runAfterVerification();
        } else {
            Intent intent = new Intent(this, ConfirmLockPatternActivity.class);
            intent.putExtra("pattern_type", 2);
            startActivityForResult(intent, 1);
        }
    }

    private void requestChangeLockPattern() {
        boolean lockPatternUseAccount = LockPatternUtils.isLockedOut(this);
        if(lockPatternUseAccount) {
            runAfterVerification();
        } else {
            Intent intent = new Intent(this, ConfirmLockPatternActivity.class);
            intent.putExtra("pattern_type", 3);
            // Request code 2 is handled the same way as code 1 in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    private void setLockPatternEnabled(boolean checked) {
        // The stored value is the inverse of the switch, so a checked switch stores stealthy as
        // false.
        LockPatternUtils.setStealthyEnabled(this, !checked);
    }

    private void refreshViewState() {
        boolean isPatternSet = LockPatternUtils.hasStoredPattern(this);
        // Exactly one of the two groups is visible: the set-up item when no pattern is stored, the
        // settings section when one is.
        gesturePasswordItem.setVisibility(isPatternSet ? View.GONE : View.VISIBLE);
        gesturePasswordSection.setVisibility(isPatternSet ? View.VISIBLE : View.GONE);

        // The switch is synced only when a pattern exists, because its section is hidden
        // otherwise.
        if(isPatternSet) {
            boolean enabled = !LockPatternUtils.isStealthyEnabled(this);
            showGestureSwitch.setChecked(enabled);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so a pattern created in ChooseLockPatternActivity switches the
        // layout on return.
        refreshViewState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            // Either request code needs RESULT_OK, a non-null intent and a result extra of 1
            // (missing counts as 0) before credentials are confirmed.
            if(requestCode == 1 || requestCode == 2) {
                if(data == null) {
                    return;
                }

                if(data.getExtras().getInt("result", 0) == 1) {
                    runAfterVerification();
                }
            }
        }
    }

    private void runAfterVerification() {
        // Posted to a Handler on the calling thread, so confirmation starts after the current
        // callback, such as onActivityResult, has returned.
        new Handler().post(() -> startVerification());
    }

    private void startVerification() {
        GuardUtils.confirmCredentials(this, new Bundle(), verifyResult -> onVerifyResult(verifyResult));
    }

    private void onVerifyResult(ConfirmCredentials.ConfirmResult verifyResult) {
        // PASS records success and calls initGuard; CANCEL is tracked as "cancel" and any other
        // result as "failed", with nothing else changed.
        if(verifyResult == ConfirmCredentials.ConfirmResult.PASS) {
            UnlockTracker.trackUnlockEvent("system", "succeed");

            GuardUtils.initGuard(this);
        } else {
            UnlockTracker.trackUnlockEvent("system",
                    verifyResult == ConfirmCredentials.ConfirmResult.CANCEL ? "cancel": "failed");
        }
    }
}
