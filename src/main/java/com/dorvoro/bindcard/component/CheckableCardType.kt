/*
 * Shows one selectable card type as a title, a subtitle and a check icon. setStatus applies the
 * look for one of three states and stores the state. Clicks on the view or on the check icon
 * report the view to the listener unless the state is disabled. Clicking never changes the state
 * here, so the listener has to call setStatus to select or deselect.
 */
package com.dorvoro.bindcard.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvoro.common.R

class CheckableCardType : ConstraintLayout {

    /**
     * Starts at STATUS_NORMAL, but no state styling is applied until setStatus is first called.
     */
    private var status: Int = 0

    // 状态监听回调
    private var selectedListener: OnCardTypeSelectedListener? = null

    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var checkIcon: ImageView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(com.dorvoro.bindcard.R.layout.xmp_bind_card_card_type_view, this, true)
        titleView = findViewById(com.dorvoro.bindcard.R.id.card_type_title)
        subTitleView = findViewById(com.dorvoro.bindcard.R.id.card_type_description)
        checkIcon = findViewById(com.dorvoro.bindcard.R.id.card_type_checkable_icon)

        // The same disabled check appears on the icon's own listener, because clicks consumed by
        // the icon do not reach this one.
        setOnClickListener {
            if (status != STATUS_DISABLED) {
                selectedListener?.onSelected(this)
            }
        }
        checkIcon!!.setOnClickListener {
            if (status != STATUS_DISABLED) {
                selectedListener?.onSelected(this)
            }
        }
    }

    fun setOnCardTypeSelectedListener(listener: OnCardTypeSelectedListener) {
        selectedListener = listener
    }

    fun setTitle(title: String) {
        titleView!!.text = title
    }

    fun setSubTitle(subTitle: String) {
        subTitleView!!.text = subTitle
    }

    /**
     * Values other than the three constants are ignored, so the previous look and status remain.
     * The disabled state swaps the check icon for the subtitle and dims both texts. Both
     * selectable states hide the subtitle and differ only in the title colour, the icon and the
     * background.
     */
    fun setStatus(status: Int) {
        when (status) {
            STATUS_NORMAL -> {
                subTitleView!!.visibility = GONE
                checkIcon!!.visibility = VISIBLE
                titleView!!.setTextColor(context.getColor(R.color.xmp_text_color_main_title_80))
                checkIcon!!.setImageDrawable(context.getDrawable(com.dorvoro.bindcard.R.drawable.xmp_bind_card_icon_checkable_normal))
                background = context.getDrawable(com.dorvoro.bindcard.R.drawable.xmp_bind_card_card_type_bg_normal)

                this.status = STATUS_NORMAL
            }
            STATUS_SELECTED -> {
                subTitleView!!.visibility = GONE
                checkIcon!!.visibility = VISIBLE
                titleView!!.setTextColor(context.getColor(R.color.xmp_button_bg_color))
                checkIcon!!.setImageDrawable(context.getDrawable(com.dorvoro.bindcard.R.drawable.xmp_bind_card_icon_checkable_checked))
                background = context.getDrawable(com.dorvoro.bindcard.R.drawable.xmp_bind_card_card_type_bg_selected)

                this.status = STATUS_SELECTED
            }
            STATUS_DISABLED -> {
                subTitleView!!.visibility = VISIBLE
                checkIcon!!.visibility = GONE
                titleView!!.setTextColor(context.getColor(R.color.xmp_text_color_main_title_30))
                subTitleView!!.setTextColor(context.getColor(R.color.xmp_text_color_main_title_30))
                background = context.getDrawable(com.dorvoro.bindcard.R.drawable.xmp_bind_card_card_type_bg_disable)

                this.status = STATUS_DISABLED
            }
        }
    }

    /**
     * Reads the stored status, which gives true for both normal and selected.
     */
    fun isStatusEnabled(): Boolean {
        return status != STATUS_DISABLED
    }

    /**
     * A plain interface rather than a fun interface, so Kotlin callers implement it with an object
     * expression.
     */
    interface OnCardTypeSelectedListener {
        fun onSelected(view: CheckableCardType)
    }

    companion object {
        /**
         * 卡片类型状态-普通状态
         */
        const val STATUS_NORMAL = 0

        /**
         * 卡片类型状态-选中
         */
        const val STATUS_SELECTED = 1

        /**
         * 卡片类型状态-不可选
         */
        const val STATUS_DISABLED = 2
    }
}
