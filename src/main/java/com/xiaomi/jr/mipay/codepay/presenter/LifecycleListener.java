package com.xiaomi.jr.mipay.codepay.presenter;

import android.content.Intent;

/**
 * What a code-pay page's presenter hears of its page's life (BaseFragment forwards these).
 */
public interface LifecycleListener {
    void onViewCreated();

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
