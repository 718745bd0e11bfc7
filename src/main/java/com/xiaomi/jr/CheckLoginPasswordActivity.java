/*
 * Shows a screen for entering the login password. It reads the request mode and a back-allowed
 * flag from the launching intent, then passes this activity to the text watcher and the
 * confirm-button listener so they can read requestCode and confirmButton. Back either sends the
 * whole task to the background or closes the screen normally.
 */
package com.xiaomi.jr;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.norlatix.common.component.ProgressButton;

public class CheckLoginPasswordActivity extends BaseActivity {
  public static final String ENABLE_BACK_EXTRA = "enable_back";
  public static final int NO_REQUEST_CODE = -1;
  public static final int MODE_DEFAULT = 0;
  public static final int MODE_CONFIRM = 1;
  // request code
  public static final int MODE_UNLOCK = 1;
  public static final int MODE_RESET = 2;
  public static final int MODE_VERIFY = 3;
  private static final String TAG = "CheckLoginPasswordActivity";
  private boolean enableBack;
  int requestCode;
  ProgressButton confirmButton;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.check_login_password_activity);
    final Intent intent = getIntent();
    if (intent != null) {
      // A missing extra gives MODE_DEFAULT (0), which isConfirmRequest treats as false.
      requestCode = intent.getIntExtra("REQUEST_CODE", MODE_DEFAULT);
      enableBack = intent.getBooleanExtra(ENABLE_BACK_EXTRA, false);
    }
    final EditText passwordEdit = (EditText) findViewById(R.id.check_password);
    passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    confirmButton = (ProgressButton) findViewById(R.id.check_password_confirm);
    confirmButton.setOnClickListener(new ConfirmClickListener(this, passwordEdit));
  }

  /**
   * True for request codes 1 and 2. MODE_CONFIRM also has the value 1, so a confirm-mode code
   * counts here too.
   */
  final boolean isConfirmRequest() {
    return requestCode == MODE_UNLOCK || requestCode == MODE_RESET;
  }

  @Override
  public void onBackPressed() {
    // enableBack defaults to false, so the screen can only be left by backing out when the caller
    // set the extra.
    if (!enableBack) {
      moveTaskToBack(true);
    } else {
      super.onBackPressed();
    }
  }

}
