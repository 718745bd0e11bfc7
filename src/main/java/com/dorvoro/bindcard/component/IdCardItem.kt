/*
 * A checkable list row: its checked state sets the selected state of itself and its title text,
 * and shows the trailing image only while checked. onFinishInflate binds both child views, so
 * setChecked needs inflation to have finished first. toggle goes through the same path as
 * setChecked.
 */
package com.dorvoro.bindcard.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoro.bindcard.R

class IdCardItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), Checkable {
    lateinit var mTextView: TextView
    lateinit var mCheckView: ImageView
    private var checked = false

    /**
     * The lateinit views are set only here, so calling setChecked before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mTextView = findViewById<TextView>(R.id.list_title)
        mCheckView = findViewById<ImageView>(R.id.list_right)
    }

    override fun setChecked(b: Boolean) {
        checked = b
        mTextView.isSelected = b
        isSelected = b
        if (checked) {
            mCheckView.visibility = View.VISIBLE
        } else {
            mCheckView.visibility = View.GONE
        }
    }

    override fun toggle() {
        // The Kotlin property assignment calls setChecked, so toggling updates the views as well
        // as the flag.
        isChecked = !checked
    }

    override fun isChecked(): Boolean {
        return checked
    }
}
