/*
 * Base view for the payment screens, combining finish and progress handling with navigation
 * through a Navigator.
 */
package com.norlatix.counter.presenter;

import com.norlatix.common.base.IHandleFinish;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;
import com.norlatix.counter.data.Navigator;

public interface IPayView extends IView, IHandleFinish, IHandleProgress {
    void navigate(Navigator navigator);
}
