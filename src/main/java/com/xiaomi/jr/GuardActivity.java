/*
 * Guards the app with a lock pattern and offers a fallback to the login password.
 * GuardPatternListener and the two reset runnables are built with this activity and call back into
 * its package-visible members: patternView, failedAttempts, scheduleShortReset, scheduleLongReset
 * and startPasswordCheck. The pattern is checked against PatternSettings, and setStage moves the
 * hint text and the pattern view through GuardPatternStage. A correct pattern reaches
 * handleCompletion, and a password result of MODE_UNLOCK reaches onActivityResult; both tell
 * AccountGuardManager onUnlocked and finish. The account avatar is loaded from a file whose name
 * is kept in the account's user data.
 */
package com.xiaomi.jr;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.jr.account.AccountHelper;
import com.xiaomi.jr.util.UserDataUtils;
import com.xiaomi.passport.accountmanager.e;

import java.io.File;
import java.util.List;

public class GuardActivity extends LockPatternActivity {

	private static final String TAG = "GuardActivity";

	/**
	 * Delay before longResetRunnable runs; scheduleShortReset uses SHORT_DELAY_MS (500 ms)
	 * instead.
	 */
	private static final int RESET_DELAY_MS = 2000;

	private static final int SHORT_DELAY_MS = 500;

	private static final String AVATAR_FILE_NAME_KEY = "acc_avatar_file_name";

	LockPatternView patternView;

	private TextView stageHint;

	private ImageView avatarView;

	private GuardPatternStage stage;

	/**
	 * Loaded from PatternSettings in onCreate. The hints show 5 - failedAttempts tries left, so
	 * after 2 failures the message is given 3.
	 */
	int failedAttempts;

	private final LockPatternView.OnPatternListener patternListener = new GuardPatternListener(
			this);

	/**
	 * Each runnable is created once per activity, so removeCallbacks can cancel a pending post of
	 * the same instance.
	 */
	final Runnable longResetRunnable = new GuardLongResetRunnable(this);

	private final Runnable shortResetRunnable = new GuardShortResetRunnable(this);

	protected enum GuardPatternStage {
		NeedToUnlock, NeedToUnlockWrong, ChoiceTooShort, LockedOut, Login
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guard_activity);
		// Type 0 is the only case handleCompletion acts on.
		patternType = 0;
		patternView = (LockPatternView) findViewById(R.id.confirm_lock_pattern);
		patternView.setOnPatternListener(patternListener);
		patternView.setInStealthMode(PatternSettings.isInStealthMode(this));
		failedAttempts = PatternSettings.getFailedAttempts(this);
		stageHint = (TextView) findViewById(R.id.stage_hint);
		final View forgetPatternButton = findViewById(R.id.forget_lock_pattern);
		forgetPatternButton
				.setOnClickListener(new ForgetPatternClickListener(this));
		avatarView = (ImageView) findViewById(R.id.avatar);
		final e accountManager = AccountHelper
				.getAccountManager(this);
		final Account account = AccountHelper.getAccount(this);
		// If an account exists but showAccountAvatar finds no file, its false result is ignored
		// and the view keeps its layout image.
		if (account != null) {
			showAccountAvatar(accountManager, account);
		} else {
			avatarView.setImageResource(R.drawable.default_avatar);
		}
	}

	/**
	 * Uses MODE_UNLOCK as both the intent extra and the request code, so onActivityResult can
	 * match the reply. Back is enabled so the user can return to the pattern.
	 */
	final void startPasswordCheck() {
		final Intent intent = new Intent(this, CheckLoginPasswordActivity.class);
		intent
				.putExtra("REQUEST_CODE",
						CheckLoginPasswordActivity.MODE_UNLOCK);
		intent.putExtra(CheckLoginPasswordActivity.ENABLE_BACK_EXTRA, true);
		startActivityForResult(intent, CheckLoginPasswordActivity.MODE_UNLOCK);
	}

	/**
	 * Returns true only when a file name is stored, the file exists in the app's private files
	 * directory, and its decoded bitmap has been set on avatarView.
	 */
	private boolean showAccountAvatar(final e accountManager,
			final Account account) {
		boolean result = false;
		if (accountManager != null && account != null) {
			final String avatarFileName = UserDataUtils.getUserData(accountManager, account,
					GuardActivity.AVATAR_FILE_NAME_KEY);
			if (!TextUtils.isEmpty(avatarFileName)) {
				final File avatarFile = getFileStreamPath(avatarFileName);
				if (avatarFile != null && avatarFile.exists()) {
					final Bitmap bitmap = BitmapFactory.decodeFile(avatarFile
							.getAbsolutePath());
					avatarView.setImageBitmap(bitmap);
					result = true;
				}
			}
		}

		return result;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than MODE_UNLOCK (1) leaves the guard screen in place.
		if (requestCode == CheckLoginPasswordActivity.MODE_UNLOCK) {
			switch (resultCode) {
			case CheckLoginPasswordActivity.MODE_UNLOCK:
				AccountGuardManager
						.getInstance().onUnlocked();
				finish();
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// send the task to the background instead of leaving this screen
		moveTaskToBack(true);
	}

	final void scheduleShortReset() {
		// Removing the runnable first keeps at most one pending reset. A repeated call restarts
		// the 500 ms delay.
		patternView.removeCallbacks(shortResetRunnable);
		patternView.postDelayed(shortResetRunnable, SHORT_DELAY_MS);
	}

	final void scheduleLongReset() {
		patternView.removeCallbacks(longResetRunnable);
		patternView.postDelayed(longResetRunnable, RESET_DELAY_MS);
	}

	protected boolean validatePattern(final List<LockPatternView.Cell> pattern) {
		return PatternSettings.checkPattern(this, pattern);
	}

	protected void handleCompletion() {
		switch (patternType) {
		case 0:
			AccountGuardManager.getInstance().onUnlocked();
			finish();
			break;
		}
	}

	protected void setStage(final GuardPatternStage stage) {
		this.stage = stage;
		switch (stage) {
		case NeedToUnlock:
			// With no failures the confirmed hint shows; otherwise it shows the number of tries
			// left.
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
		// Clears the pattern and disables the view. Nothing in this class enables it again.
		case LockedOut:
			patternView.clearPattern();
			patternView.setEnabled(false);
			stageHint.setText(R.string.lockpattern_guard_wrong_too_much);
			break;
		// Hands control to AccountGuardManager.startLogin, then closes the guard.
		case Login:
			AccountGuardManager.getInstance().startLogin(
					this);
			finish();
			break;
		}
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
