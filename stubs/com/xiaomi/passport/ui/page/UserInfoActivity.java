// Stand-in for the Passport SDK's UserInfoActivity: the account home page, showing who is signed in.
package com.xiaomi.passport.ui.page;

import android.accounts.Account;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

public class UserInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setId(R.id.text);
        Account account = XiaomiAccountManager.get(this).getXiaomiAccount();
        text.setText(account == null ? getString(R.string.passport_no_account) : account.name);
        setContentView(text);
    }
}
