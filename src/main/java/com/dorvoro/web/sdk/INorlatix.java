package com.dorvoro.web.sdk;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Pays an order through the wallet's counter. The result comes back to the caller's onActivityResult. */
public interface INorlatix {
    void pay(Activity activity, String order, Bundle extra);

    void pay(Fragment fragment, String order, Bundle extra);
}
