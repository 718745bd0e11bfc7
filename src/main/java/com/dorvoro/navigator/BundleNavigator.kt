/*
 * Opens a chosen StepFragment for a result, passing the stored Bundle and request code. The
 * setters return the navigator so targets can be chained. Without a target fragment, navigate logs
 * and returns false. The target activity is optional and is passed on as given.
 */
package com.dorvoro.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvoro.base.StepActivity
import com.dorvoro.base.StepFragment
import com.dorvoro.common.utils.XmpLog

/**
 * A class that controls which Fragment should be navigated to
 */
class BundleNavigator(
    var data: Bundle,
    var requestCode: Int
) : Navigator {

    private var targetFragment: Class<out StepFragment>? = null
    private var targetActivity: Class<out StepActivity>? = null

    /**
     * This must be called before navigate; otherwise navigation is refused.
     */
    fun setTargetFragment(stepFragment: Class<out StepFragment>): BundleNavigator {
        targetFragment = stepFragment
        return this
    }

    override fun navigate(fragment: Fragment): Boolean {
        if (fragment !is StepFragment) {
            return false
        }
        targetFragment?.let {
            fragment.startFragmentForResult(it, data, requestCode, null, targetActivity)
            return true
        }
        XmpLog.d(TAG, "navigate target fragment is null")
        return false
    }

    fun setTargetActivity(targetActivity: Class<out StepActivity>?): BundleNavigator {
        this.targetActivity = targetActivity
        return this
    }

    companion object {
        private const val TAG = "BundleNavigator"
    }
}
