/*
 * Shows a loading view with an avatar image and a title: the constructor inflates a layout into
 * this frame and keeps its two child views, which callers then fill through setAvatar and
 * setTitle.
 */
package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.R

class FinAppletLoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: ImageView
    private val titleView: TextView

    init {
        // Passing this as root attaches the inflated children to the frame, so the lookups below
        // search them.
        val view = LayoutInflater.from(context).inflate(
            R.layout.fin_applet_fin_applet_loading_layout,
            this
        )
        avatarView = view.findViewById(R.id.ivAvatar)
        titleView = view.findViewById(R.id.tvTitle)
    }

    fun setAvatar(avatar: Drawable) {
        // The white background shows through any transparent parts of the avatar drawable.
        avatarView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        avatarView.setImageDrawable(avatar)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
