/*
 * Records a new lock pattern in two passes: draw it once, then draw it again to confirm.
 * ChoosePatternListener and the runnables are given this activity, set the pattern field and call
 * setStage. Each stage sets the hint and whether input is accepted, then runs its own step: clear,
 * clear after a delay following an error, advance after a delay, or save. When confirmed, it saves
 * the pattern, marks patterns enabled for mPatternScene, and returns RESULT_OK.
 */
package com.xiaomi.jr.guard.lockpattern;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.jr.guard.R;

import java.util.List;

public class ChooseLockPatternActivity extends LockPatternActivity {

	private static final String TAG = "ChooseLockPatternActivity";
	
	private static final int RESET_DELAY_MS = 2000;

	private static final int SHORT_DELAY_MS = 500;

	/**
	 * -1 is the same value as Activity.RESULT_OK.
	 */
	private static final int RESULT_OK = -1;
	
	LockPatternView patternView;
	
	private TextView stageHint;
	
	/**
	 * Stays null until the listener stores the first drawing; saveAndFinish saves whatever is held
	 * here.
	 */
	protected List<LockPatternView.Cell> pattern = null;

	/**
	 * onCreate applies this starting stage, so the screen opens on the introduction hint with
	 * input enabled.
	 */
	ChoosePatternStage stage = ChoosePatternStage.Introduction;

	private final LockPatternView.OnPatternListener patternListener = new ChoosePatternListener(
			this);

	final Runnable clearPatternRunnable = new ChooseClearRunnable(this);

	protected enum ChoosePatternStage {
		/**
		 * Each stage carries its header text, a retry text (-1 when there is none) and whether the
		 * view accepts input.
		 */
		Introduction(R.string.lockpattern_recording_intro_header, -1, true),
		ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, -1,
				true),
		FirstChoiceValid(R.string.lockpattern_pattern_entered_header, -1, false),
		NeedToConfirm(R.string.lockpattern_need_to_confirm, R.string.lockpattern_retry_text,
				true),
		ConfirmWrong(R.string.lockpattern_need_to_confirm_wrong,
				R.string.lockpattern_retry_text, true),
		ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, -1, false);

		int headerResId;
		final int retryResId;
		final boolean inputEnabled;

		ChoosePatternStage(final int headerResId, final int retryResId,
				final boolean inputEnabled) {
			this.headerResId = headerResId;
			this.retryResId = retryResId;
			this.inputEnabled = inputEnabled;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_lock_pattern_activity);
		patternView = (LockPatternView) findViewById(R.id.choose_lock_pattern);
		patternView.setOnPatternListener(patternListener);
		stageHint = (TextView) findViewById(R.id.stage_hint);
		setStage(stage);
	}

	protected void setStage(final ChoosePatternStage stage) {
		this.stage = stage;
		// The hint strings here match each stage's headerResId.
		if (stage == ChoosePatternStage.Introduction) {
			stageHint.setText(R.string.lockpattern_recording_intro_header);
		} else if (stage == ChoosePatternStage.ChoiceTooShort) {
			stageHint.setText(R.string.lockpattern_recording_incorrect_too_short);
		} else if (stage == ChoosePatternStage.FirstChoiceValid) {
			stageHint.setText(R.string.lockpattern_pattern_entered_header);
		} else if (stage == ChoosePatternStage.NeedToConfirm) {
			stageHint.setText(R.string.lockpattern_need_to_confirm);
		} else if (stage == ChoosePatternStage.ConfirmWrong) {
			stageHint.setText(R.string.lockpattern_need_to_confirm_wrong);
		} else if (stage == ChoosePatternStage.ChoiceConfirmed) {
			stageHint.setText(R.string.lockpattern_pattern_confirmed_header);
		}
		if (stage.inputEnabled)
			patternView.enableInput();
		else
			patternView.disableInput();
		// Resets to Correct before the switch, so only ChoiceTooShort and ConfirmWrong show the
		// Wrong style.
		patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
		switch (this.stage) {
		case Introduction:
			patternView.clearPattern();
			break;
		case ChoiceTooShort:
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			scheduleClearPattern();
			break;
		case FirstChoiceValid:
			// Input is disabled in this stage. ChooseNextStageRunnable moves on after 500 ms.
			patternView.postDelayed(new ChooseNextStageRunnable(this), SHORT_DELAY_MS);
			break;
		case NeedToConfirm:
			patternView.clearPattern();
			break;
		case ConfirmWrong:
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			scheduleClearPattern();
			break;
		case ChoiceConfirmed:
			saveAndFinish();
			break;
		}
	}

	private void scheduleClearPattern() {
		// Removing the runnable first keeps at most one pending clear and restarts the 2000 ms
		// delay.
		patternView.removeCallbacks(clearPatternRunnable);
		patternView.postDelayed(clearPatternRunnable, RESET_DELAY_MS);
	}

	protected void saveAndFinish() {
		// Saves the pattern before setting the enabled flag, then returns the result before
		// closing.
		LockPatternUtils.savePattern(this, pattern);
		LockPatternUtils.setPatternEnabled(this, mPatternScene, true);
		setResult(RESULT_OK);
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
