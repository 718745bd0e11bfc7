// Stand-in for the Passport SDK's login screen actions that a login page asks of its host.
package com.xiaomi.passport.ui.page;

import android.os.Bundle;

public interface LoginUIAction {
    void showSNSLoginFragment(boolean show);

    void gotoFragment(LoginFragmentType type, Bundle args, boolean addToBackStack, boolean clearTop);
}
