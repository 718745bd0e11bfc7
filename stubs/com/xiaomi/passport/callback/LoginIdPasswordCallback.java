// Stand-in for the Passport SDK's LoginIdPasswordCallback: the outcomes of an id-and-password
// sign-in. A server error shows its tip, or the message for its code, as a toast.
package com.xiaomi.passport.callback;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.serverpassthrougherror.data.PassThroughErrorInfo;
import com.xiaomi.passport.ui.utils.AccountToast;
import com.xiaomi.passport.ui.utils.LoginAndRegisterController;
import com.xiaomi.passport.uicontroller.PhoneLoginController;

public abstract class LoginIdPasswordCallback {
    protected final Context context;

    public LoginIdPasswordCallback(Context context) {
        this.context = context;
    }

    public abstract void onLoginSuccess(AccountInfo accountInfo);

    public abstract void onLoginFailed(String code);

    public abstract void onNeedCaptchaCode(boolean has, String captchaImgUrl);

    public abstract void onNeedNotification(String tips, String notificationUrl);

    public void onServerError(PhoneLoginController.ErrorCode errorCode, PassThroughErrorInfo errorInfo) {
        String message = errorInfo != null && !TextUtils.isEmpty(errorInfo.getTips()) ? errorInfo.getTips()
                : LoginAndRegisterController.convertErrorCodeToMessage(context, errorCode);
        AccountToast.showToastMessage(context, message);
    }
}
