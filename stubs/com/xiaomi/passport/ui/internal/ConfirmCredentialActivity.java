// Stand-in for the Passport SDK's ConfirmCredentialActivity: the page that asks the user for the
// password again; here the password login page itself.
package com.xiaomi.passport.ui.internal;

import com.xiaomi.passport.ui.page.AccountLoginActivity;

public class ConfirmCredentialActivity extends AccountLoginActivity {
}
