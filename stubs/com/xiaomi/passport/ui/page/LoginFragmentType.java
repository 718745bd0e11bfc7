// Stand-in for the Passport SDK's LoginFragmentType: the pages the login screen can switch to.
package com.xiaomi.passport.ui.page;

public enum LoginFragmentType {
    PASSWORD, INPUT_PHONE_NUMBER
}
