/*
 * Hosts the card binding pages in a BaseActivity and sets horizontal padding on the content root
 * from dimension resources. The padding is applied on creation and again on each configuration
 * change, so it follows the values for the new configuration.
 */
package com.dorvoro.bindcard.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseActivity
import com.dorvoro.common.R

class BindCardActivity : BaseActivity() {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.n(this, hasFocus)
    }

    override fun handleCreate(savedInstanceState: Bundle?) {
        super.handleCreate(savedInstanceState)
        applyContentPadding()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyContentPadding()
    }

    private fun applyContentPadding() {
        val p = findViewById<View>(android.R.id.content)
        val left = resources.getDimensionPixelSize(R.dimen.xmp_content_padding_start)
        val right = resources.getDimensionPixelSize(R.dimen.xmp_content_padding_end)
        // Only left and right are replaced; top and bottom keep their current values.
        p.setPadding(left, p.paddingTop, right, p.paddingBottom)
    }

}
