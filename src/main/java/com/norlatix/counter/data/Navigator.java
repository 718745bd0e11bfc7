/*
 * Moves the flow onward from a fragment and reports whether it did.
 */
package com.norlatix.counter.data;

import androidx.fragment.app.Fragment;

public interface Navigator {
    boolean navigate(Fragment fragment);
}
