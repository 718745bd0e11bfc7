/*
 * Every method has an empty default, so an implementer overrides only the host events it follows,
 * including activity and permission results.
 */
package com.dorvoro.web.hybrid;

import android.content.Intent;

/** Host activity events that a feature may follow. */
public interface LifecycleListener {
    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onPageChange() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
