/*
 * Enters an entry through EntryManager, either from full EntryData or from a local entry id. The
 * outcome is reported both as the return value and to an optional callback.
 */
package com.dorvoro.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvoro.entry.EntryData
import com.dorvoro.entry.EntryManager

class EntryNavigator: Navigator {

    interface Callback {
        fun onNavigateResult(result: Boolean)
    }

    /**
     * Each constructor sets only one of entryData or entryId. Because the fields are mutable,
     * navigate prefers entryData if both end up set.
     */
    var entryData: EntryData? = null
    var requestCode = 0
    var extra: Bundle? = null
    var entryId: String? = null
    var callback: Callback? = null

    constructor(
        entryData: EntryData,
        requestCode: Int,
        extra: Bundle?,
        callback: Callback?
    ) {
        this.entryData = entryData
        this.requestCode = requestCode
        this.extra = extra
        this.callback = callback
    }

    constructor(entryId: String, extra: Bundle?, requestCode: Int, callback: Callback?) {
        this.entryId = entryId
        this.requestCode = requestCode
        this.extra = extra
        this.callback = callback
    }

    override fun navigate(fragment: Fragment): Boolean {
        var result = false
        entryData?.let {
            result = EntryManager.enter(fragment, it, extra, requestCode)
        } ?: run {
            // A null or empty id leaves result false, and the callback is still told false.
            entryId?.let { id ->
                if (id.isNotEmpty()) {
                    result = EntryManager.enterLocal(id, fragment, extra?:Bundle(), requestCode)
                }
            }
        }
        callback?.onNavigateResult(result)
        return result
    }
}
