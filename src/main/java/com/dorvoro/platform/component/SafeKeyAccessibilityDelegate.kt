/*
 * Exposes each key of the safe keyboard as a virtual accessibility node, so touch exploration and
 * accessibility services can find, read and click single keys. ExploreByTouchHelper asks
 * getVirtualViewAt for hit testing and getVisibleVirtualViews for the list of ids, then calls the
 * populate methods to fill in each node's label, click action and bounds. Virtual ids are the
 * keyboard's own key indices throughout. A click action is announced as a click event and then
 * passed to the keyboard's clickKey.
 */
package com.dorvoro.platform.component

import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.XmpLog
import com.norlatix.wallet.component.keyboard.SafeKeyboardView

/**
 * Safe keyboard's accessibility node provider
 */
class SafeKeyAccessibilityDelegate(private val mSafeKeyboardView: SafeKeyboardView)
    :
    ExploreByTouchHelper(mSafeKeyboardView) {

    companion object {
        init {
            AppMethodBeat.x(54728)
            AppMethodBeat.B(54728)
        }
    }

    override fun getVirtualViewAt(x: Float, y: Float): Int {
        AppMethodBeat.x(54734)
        val index = mSafeKeyboardView.getKeyIndexAt(x, y)
        // A negative index means no key is under the point, so it maps to Int.MIN_VALUE, the
        // helper's invalid id; for example, index 3 returns 3 and -1 returns Int.MIN_VALUE.
        val intMinValue = if (index >= 0) index else Int.MIN_VALUE
        AppMethodBeat.B(54734)
        return intMinValue
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        AppMethodBeat.x(54748)
        val buttonCount = mSafeKeyboardView.getButtonCount()
        // With 12 buttons the ids are 0..11, and with a count of 0 the list stays empty; these ids
        // must be the same indices that getKeyIndexAt, getKeyLabel, getKeyRect and clickKey use.
        for (i in 0 until buttonCount) {
            virtualViewIds.add(i)
        }
        AppMethodBeat.B(54748)
    }

    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        AppMethodBeat.x(54775)
        // Only clicks are handled; returning false for any other action tells the helper that
        // nothing was done.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            XmpLog.d("SafeKeyAccessibilityDelegate", "perform action for virtual view")
            //send accessibility event for the key
            sendEventForVirtualView(virtualViewId, AccessibilityEvent.TYPE_VIEW_CLICKED)
            //perform real action
            mSafeKeyboardView.clickKey(virtualViewId)
            AppMethodBeat.B(54775)
            return true
        }
        AppMethodBeat.B(54775)
        return false
    }

    override fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
        AppMethodBeat.x(54755)
        event.contentDescription = mSafeKeyboardView.getKeyLabel(virtualViewId)
        AppMethodBeat.B(54755)
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        AppMethodBeat.x(54762)
        node.contentDescription = mSafeKeyboardView.getKeyLabel(virtualViewId)
        node.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        // The helper requires bounds on every virtual node; these are the key's rectangle in the
        // keyboard view's coordinates.
        node.setBoundsInParent(mSafeKeyboardView.getKeyRect(virtualViewId))
        AppMethodBeat.B(54762)
    }
}
