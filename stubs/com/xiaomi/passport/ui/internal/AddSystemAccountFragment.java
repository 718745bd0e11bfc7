// Stand-in for the Passport SDK's AddSystemAccountFragment: asks whether to sign in with the Xiaomi
// account already on the device or with another one.
package com.xiaomi.passport.ui.internal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.AccountUtils;

public class AddSystemAccountFragment extends DialogFragment {
    public interface Callback {
        void onLoginRequested();

        void onAccountConfirmed();

        void onCancel();
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.accounts.Account account = AccountUtils.getSystemAccount(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.passport_add_system_account_title)
                .setMessage(account == null ? getString(R.string.passport_no_account) : account.name)
                .setPositiveButton(R.string.passport_use_this_account, (d, w) -> mCallback.onAccountConfirmed())
                .setNegativeButton(R.string.passport_use_other_account, (d, w) -> mCallback.onLoginRequested())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mCallback.onCancel();
    }
}
