/*
 * A lifecycle decorator that also gets a hook, with saved state, before an activity is created.
 */
package com.norlatix.common.base;

import android.os.Bundle;

public interface ActivityDecorator extends LifecycleDecorator {

    void onPreCreate(Bundle savedInstanceState);
}
