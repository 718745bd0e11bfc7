/*
 * Asks the user to draw the existing pattern again before a verify, disable or modify action.
 * ConfirmPatternListener checks each drawing with validatePattern and drives setStage and the two
 * reset runnables. handleCompletion then acts on mPatternType: verify returns RESULT_VERIFIED_OK;
 * disable clears the enabled flag for mPatternScene and returns RESULT_OK; modify opens
 * ChooseLockPatternActivity in enable mode. Each branch then finishes.
 */
package com.xiaomi.jr.guard.lockpattern;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.jr.guard.R;

import java.util.List;

public class ConfirmLockPatternActivity extends LockPatternActivity {

	private static final String TAG = "ConfirmLockPatternActivity";

	private static final int RESET_DELAY_MS = 2000;

	private static final int SHORT_DELAY_MS = 500;
	
	LockPatternView patternView;
	
	private TextView stageHint;

	private ConfirmPatternStage stage;

	/**
	 * Not loaded in this class, so it starts at 0 unless the listener changes it.
	 */
	int failedAttempts;

	private final LockPatternView.OnPatternListener patternListener = new ConfirmPatternListener(
			this);

	final Runnable resetRunnable = new ConfirmLongResetRunnable(this);

	private final Runnable shortResetRunnable = new ConfirmShortResetRunnable(this);

	protected enum ConfirmPatternStage {
		NeedToUnlock, NeedToUnlockWrong, ChoiceTooShort, LockedOut, Login
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_lock_pattern_activity);
		patternView = (LockPatternView) findViewById(R.id.confirm_lock_pattern);
		patternView.setOnPatternListener(patternListener);
		stageHint = (TextView) findViewById(R.id.stage_hint);
		// The first hint is set directly instead of through setStage.
		stageHint.setText(R.string.input_hint);
	}

	final void scheduleShortReset() {
		patternView.removeCallbacks(shortResetRunnable);
		patternView.postDelayed(shortResetRunnable, SHORT_DELAY_MS);
	}

	final void scheduleLongReset() {
		patternView.removeCallbacks(resetRunnable);
		patternView.postDelayed(resetRunnable, RESET_DELAY_MS);
	}

	protected boolean validatePattern(final List<LockPatternView.Cell> pattern) {
		return LockPatternUtils.checkPattern(this, pattern);
	}

	protected void handleCompletion() {
		// Types other than these three leave the screen open.
		switch (mPatternType) {
		case PATTERN_TYPE_VERIFY:
			setResult(RESULT_VERIFIED_OK);
			finish();
			break;
		case PATTERN_TYPE_DISABLE:
			LockPatternUtils.setPatternEnabled(this, mPatternScene, false);
			setResult(RESULT_OK);
			finish();
			break;
		case PATTERN_TYPE_MODIFY:
			Intent intent = new Intent(this, ChooseLockPatternActivity.class);
			// Started with startActivity, not for a result, so the chooser's RESULT_OK does not
			// come back here.
			intent
					.putExtra(KEY_PATTERN_TYPE, PATTERN_TYPE_ENABLE);
			startActivity(intent);
			finish();
		}
	}

	protected void setStage(final ConfirmPatternStage stage) {
		this.stage = stage;
		switch (stage) {
		case NeedToUnlock:
			// With no failures the confirmed hint shows; otherwise it shows 5 - failedAttempts
			// tries left.
			if (failedAttempts > 0) {
				final String message = String
						.format(getResources().getString(
								R.string.lockpattern_guard_left_try),
								Integer.valueOf(5 - failedAttempts));
				stageHint.setText(message);
			} else {
				stageHint.setText(R.string.lockpattern_guard_confirmed);
			}
			break;
		case NeedToUnlockWrong: {
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			patternView.setEnabled(true);
			patternView.enableInput();
			final String message = String
					.format(getResources().getString(
							R.string.lockpattern_guard_left_try),
							Integer.valueOf(5 - failedAttempts));
			stageHint.setText(message);
			break;
		}
		case ChoiceTooShort:
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			patternView.setEnabled(true);
			patternView.enableInput();
			stageHint
					.setText(R.string.lockpattern_recording_incorrect_too_short);
			break;
		// Clears and disables the view and shows the exit hint. Nothing in this class enables it
		// again.
		case LockedOut:
			patternView.clearPattern();
			patternView.setEnabled(false);
			stageHint.setText(R.string.lockpattern_guard_wrong_exit);
			break;
		case Login:
			// Closes without a result being set in this branch, unlike GuardActivity, which starts
			// a login.
			closeScreen();
			break;
		}
	}

	private void closeScreen() {
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
