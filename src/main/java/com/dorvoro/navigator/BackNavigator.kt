/*
 * Returns a result to the current StepFragment and finishes it, passing a non-empty jumpBack
 * string to finish; other Fragments are refused with false.
 */
package com.dorvoro.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvoro.base.StepFragment

class BackNavigator(var resultCode: Int, var data: Bundle?, var jumpBack: String?) : Navigator {

    var animated = false

    override fun navigate(fragment: Fragment): Boolean {
        if (fragment !is StepFragment) {
            return false
        }
        fragment.setResult(resultCode, data)
        // Null and empty jumpBack both end in plain finish(), so animated is used only for a
        // non-empty string.
        jumpBack?.let {
            if (it.isEmpty()) {
                fragment.finish()
            } else {
                fragment.finish(it, animated)
            }
            return true
        } ?: kotlin.run {
            fragment.finish()
            return true
        }
    }
}
