// Stand-in for the Passport SDK's AccountLoginActivity: the login screen. It hosts the password
// login page (PasswordLoginFragment) with the intent's extras as its arguments; links in the page
// open in the passport web page.
package com.xiaomi.passport.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.ui.BaseActivity;
import com.xiaomi.passport.ui.internal.PassportJsbWebViewActivity;
import com.xiaomi.passport.ui.utils.AccountToast;

public class AccountLoginActivity extends BaseActivity implements LoginUIAction {
    private boolean mShowSns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_account_main);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            gotoFragment(LoginFragmentType.PASSWORD, null, false, false);
        }
    }

    @Override
    protected StatParams getStatParams() {
        return new StatParams("登录页面", "login_page");
    }

    @Override
    public void showSNSLoginFragment(boolean show) {
        mShowSns = show;
    }

    @Override
    public void gotoFragment(LoginFragmentType type, Bundle args, boolean addToBackStack, boolean clearTop) {
        if (type != LoginFragmentType.PASSWORD) {
            // Sign-in by SMS code needs the maker's SMS service, which this device does not have.
            AccountToast.showToastMessage(this, R.string.passport_phone_login_unavailable);
            return;
        }
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        fragment.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, type.name());
        if (addToBackStack) {
            transaction.addToBackStack(type.name());
        }
        transaction.commitAllowingStateLoss();
    }

    public void handleUrlClick(View view, String url) {
        Intent intent = PassportJsbWebViewActivity.makeIntent(this,
                new PassportJsbWebViewPageConfig.Builder().url(url).build());
        startActivity(intent);
    }
}
