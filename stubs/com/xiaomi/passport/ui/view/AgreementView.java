// Stand-in for the Passport SDK's AgreementView: the "I agree" box under the login form, naming
// the app's agreement and privacy links when the page has them.
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.license.LoginAgreementAndPrivacy;

public class AgreementView extends CheckBox {
    private LoginAgreementAndPrivacy mAgreement;

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoginAgreementAndPrivacy(LoginAgreementAndPrivacy agreement) {
        mAgreement = agreement;
    }

    /** Shows the agreement text; a null text means the default one. */
    public void updateUserAgreement(String text) {
        if (text != null) {
            setText(text);
        } else if (mAgreement != null && mAgreement.appAgreementUrl != null) {
            setText(getContext().getString(R.string.passport_agreement_with_app, mAgreement.appAgreementUrl,
                    mAgreement.appPrivacyUrl));
        } else {
            setText(R.string.passport_agreement_default);
        }
    }

    public String getAppAgreement() {
        return mAgreement == null ? null : mAgreement.appAgreementUrl;
    }

    public boolean isUserAgreedProtocol() {
        return isChecked();
    }

    public void setUserAgreementSelected(boolean selected) {
        setChecked(selected);
    }
}
