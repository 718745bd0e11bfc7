package com.norlatix.common.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * Lifecycle hooks that do nothing, for decorators to override the ones they need.
 */
public abstract class BaseDecorator implements Decorator {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
