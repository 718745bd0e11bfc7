/*
 * Contract for a decorator that follows activity lifecycle callbacks. onDecorated hands it the
 * object it decorates.
 */
package com.norlatix.common.base;

import android.content.Intent;
import android.os.Bundle;

public interface LifecycleDecorator extends Decorator {
    void onDecorated(LifecycleDecoratable decoratee);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onStop();

    void onDestroy();

    void onResume();

    void onPause();
}
