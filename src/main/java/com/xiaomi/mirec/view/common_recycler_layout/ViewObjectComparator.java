/*
 * Single-method callback answering true or false for a given ViewObject.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

public interface ViewObjectComparator {
    boolean isEquals(ViewObject viewObject);
}
