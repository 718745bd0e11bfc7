// Stand-in for the Passport SDK's BaseLoginFragment: what every login page shares: the host's
// actions, the agreements the page asks for, the service id, a loading dialog, the agreement
// confirmation and the captcha prompt.
package com.xiaomi.passport.ui.page;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.license.LoginAgreementAndPrivacy;

public abstract class BaseLoginFragment extends BaseFragment {
    protected LoginUIAction mLoginUIAction;
    protected LoginAgreementAndPrivacy mLoginAgreementAndPrivacy;
    protected boolean mNeedShowUserAgreement;
    protected String mSid;
    protected String mExtBannerBiz;
    protected LoadingDialog mLoginLoadingDialog;

    public interface OnCaptchaCallback {
        void onCaptcha(String captcha, String captchaIck);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginUIAction) {
            mLoginUIAction = (LoginUIAction) context;
        } else {
            throw new IllegalStateException("a login page needs a host with LoginUIAction");
        }
        mLoginLoadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getFullArguments();
        args.setClassLoader(LoginAgreementAndPrivacy.class.getClassLoader());
        mLoginAgreementAndPrivacy = args.getParcelable("login_agreement_and_privacy");
        mNeedShowUserAgreement = mLoginAgreementAndPrivacy != null;
        mSid = args.getString("service_id", "passportapi");
        mExtBannerBiz = args.getString("ext_banner_biz");
    }

    public abstract String getAgreements();

    public abstract boolean isUserAgreementSelected();

    public abstract void setUserAgreementState(boolean state);

    protected abstract String getLoginTypeStatName();

    public FragmentActivity getActivity_2() {
        return getActivity();
    }

    /** Asks the user to accept the agreements; accepting runs the given action. */
    protected void onCallAgreementConfirm(final View.OnClickListener onConfirm) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.passport_agreement_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.onClick(v);
        }));
        dialog.show();
    }

    /** Asks for the captcha shown at the URL; the URL's "ick" parameter goes back with the answer. */
    protected void showCaptcha(final String captchaUrl, final OnCaptchaCallback callback) {
        final EditText input = new EditText(getActivity());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.passport_captcha_title)
                .setMessage(captchaUrl)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> callback.onCaptcha(input.getText().toString(),
                        android.net.Uri.parse(captchaUrl).getQueryParameter("ick")))
                .show();
    }

    public static class LoadingDialog {
        private final Context mContext;
        private ProgressDialog mDialog;

        LoadingDialog(Context context) {
            mContext = context;
        }

        public void show(int messageResId) {
            dismiss();
            mDialog = ProgressDialog.show(mContext, null, mContext.getString(messageResId), true, false);
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }
    }
}
