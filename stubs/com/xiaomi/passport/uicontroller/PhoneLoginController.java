// Stand-in for the Passport SDK's PhoneLoginController: here only the kinds of server error that a
// sign-in answers with.
package com.xiaomi.passport.uicontroller;

public class PhoneLoginController {
    public enum ErrorCode {
        NONE, ERROR_PASSWORD, ERROR_USER_NOT_FOUND, ERROR_NETWORK, ERROR_SERVER, ERROR_UNKNOWN
    }
}
