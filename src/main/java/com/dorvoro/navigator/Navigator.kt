/*
 * Defines the single navigate operation that each navigation strategy performs against a Fragment,
 * returning whether it was carried out. The companion offers factories for the entry, dialog,
 * bundle and back navigators. The factories only wire constructor arguments and setters, so
 * behaviour lives in each implementation.
 */
package com.dorvoro.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvoro.base.StepActivity
import com.dorvoro.base.StepFragment
import com.dorvoro.entry.EntryData

/**
 * A class that controls which Fragment should be navigated to
 */
interface Navigator {
    fun navigate(fragment: Fragment): Boolean

    companion object {
        fun createEntryNavigator(entryData: EntryData, requestCode: Int, extra: Bundle? = null, callback: EntryNavigator.Callback? = null): Navigator {
            return EntryNavigator(entryData, requestCode, extra, callback)
        }

        fun createEntryNavigator(entryId: String, requestCode: Int, extra: Bundle? = null, callback: EntryNavigator.Callback? = null): Navigator {
            // The EntryNavigator id constructor takes extra before requestCode, so the arguments
            // are reordered here.
            return EntryNavigator(entryId, extra, requestCode, callback)
        }

        fun createDialogNavigator(data: DialogInfo, requestCode: Int, listener: DialogNavigator.IDialogListener? = null): Navigator {
            // cancelable is left at its default of false.
            val dialog = DialogNavigator(data, requestCode)
            dialog.setListener(listener)
            return dialog
        }

        fun createBundleNavigator(data: Bundle, requestCode: Int): Navigator {
            // This navigator has no target fragment, so navigate returns false unless
            // setTargetFragment is called later. Because the return type is Navigator, callers
            // must cast to BundleNavigator to do that.
            return BundleNavigator(data, requestCode)
        }

        fun createBundleNavigator(targetFragment: Class<out StepFragment>, data: Bundle, requestCode: Int): Navigator {
            return BundleNavigator(data, requestCode).setTargetFragment(targetFragment)
        }

        fun createBundleNavigator(targetFragment: Class<out StepFragment>, targetActivity: Class<out StepActivity>, data: Bundle, requestCode: Int): Navigator {
            return BundleNavigator(data, requestCode).setTargetFragment(targetFragment).setTargetActivity(targetActivity)
        }

        fun createBackNavigator(resultCode: Int, data: Bundle? = null, jumpBack: String? = null): Navigator {
            return BackNavigator(resultCode, data, jumpBack)
        }
    }
}
