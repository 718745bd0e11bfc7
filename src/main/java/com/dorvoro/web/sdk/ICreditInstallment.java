package com.dorvoro.web.sdk;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Pays an order in credit-card installments, in the wallet app or on its H5 page. The result comes back to the caller's onActivityResult. */
public interface ICreditInstallment {
    void pay(Activity activity, String order, Bundle extra);

    void pay(Fragment fragment, String order, Bundle extra);
}
