/*
 * Declares the entry view's two routes, normal binding and one-click binding, each given its data
 * as a Bundle, plus error and progress handling.
 */
package com.norlatix.bindcard.presenter;

import android.os.Bundle;
import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;

public interface BindCardEntryContract {
    interface View extends IView, IHandleError, IHandleProgress {
        void navigateToBindCard(Bundle data);

        void navigateToOneClickBindCard(Bundle data);
    }
}
