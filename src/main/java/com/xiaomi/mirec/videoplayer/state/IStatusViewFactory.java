/*
 * Contract for a status overlay that inflates its layout into a parent.
 */
package com.xiaomi.mirec.videoplayer.state;

import android.view.View;
import android.view.ViewGroup;

public interface IStatusViewFactory {
    View createView(ViewGroup parent);
    int getLayoutId();
}
