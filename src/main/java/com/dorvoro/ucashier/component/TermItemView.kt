/*
 * Draws one installment term cell with a term number, a detail line and an optional label, in a
 * checked or a normal look. updateView paints the background drawable and the text colors from
 * seven color fields. Those fields start from color resources through loadDefaultColors.
 * setThemeInfo can override some of them with the day or night variant of a theme via setColors.
 * onConfigurationChanged reloads the resource colors and then reapplies the stored theme, so
 * switching to night mode repaints the cell. setChecked redraws only when the state actually
 * changes.
 */
package com.dorvoro.ucashier.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.common.utils.Utils
import com.dorvoro.ucashier.R

/**
 * 分期格子布局
 */
class TermItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private var termNumView: TextView
    private var termDetailView: TextView
    private var labelView: TextView
    /**
     * Kept so that onConfigurationChanged can fetch the theme variant for the new night-mode
     * state.
     */
    private var themeInfo: XmpThemeInfo? = null
    /**
     * These public fields can be written directly, but the change shows only after updateView runs
     * next.
     */
    var checkedStrokeColor = 0
    var checkedTermNumTextColor = 0
    var checkedTermDetailTextColor = 0
    var checkedSolidColor = 0
    var normalSolidColor = 0
    var normalTermNumTextColor = 0
    var normalTermDetailTextColor = 0
    /**
     * Starts false. Init does not call updateView, so the cell shows the normal background set in
     * init until the first redraw.
     */
    private var checked = false

    private fun loadDefaultColors() {
        AppMethodBeat.x(30191)
        checkedStrokeColor = resources.getColor(R.color.xmp_cashier_term_item_bg_stroke_color_checked)
        checkedSolidColor = resources.getColor(R.color.xmp_cashier_term_item_bg_solid_color_checked)
        normalSolidColor = resources.getColor(R.color.xmp_cashier_term_item_bg_solid_color_normal)
        checkedTermNumTextColor = resources.getColor(R.color.xmp_cashier_term_item_term_num_text_color_checked)
        normalTermNumTextColor = resources.getColor(R.color.xmp_cashier_term_item_term_num_text_color_normal)
        checkedTermDetailTextColor = resources.getColor(R.color.xmp_cashier_term_item_term_detail_text_color_checked)
        normalTermDetailTextColor = resources.getColor(R.color.xmp_cashier_term_item_term_detail_text_color_normal)
        AppMethodBeat.B(30191)
    }

    /**
     * Only the checked stroke, checked fill and checked term-number colors come from the theme.
     * The checked detail color is taken only when it is not INVALID_COLOR, and the normal colors
     * keep their resource values. A null theme changes nothing and skips the redraw.
     */
    private fun setColors(themeInfo: XmpThemeInfo.ThemeInfo?) {
        AppMethodBeat.x(30204)
        if (null != themeInfo) {
            checkedStrokeColor = themeInfo.checkedTermStrokeColor
            checkedSolidColor = themeInfo.checkedTermSolidColor
            checkedTermNumTextColor = themeInfo.checkedTermTextColor
            if (themeInfo.checkedTermDetailTextColor != XmpThemeInfo.ThemeInfo.INVALID_COLOR) {
                checkedTermDetailTextColor = themeInfo.checkedTermDetailTextColor
            }
            updateView()
        }
        AppMethodBeat.B(30204)
    }

    fun setChecked(checked: Boolean) {
        AppMethodBeat.x(30245)
        // Setting the same state again does nothing, which avoids reloading drawables.
        if (this.checked != checked) {
            this.checked = checked
            updateView()
        }
        AppMethodBeat.B(30245)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppMethodBeat.x(30305)
        super.onConfigurationChanged(newConfig)
        // Defaults are reloaded first so that colors the theme leaves unset follow the new
        // configuration's resources. The theme is then layered on top.
        loadDefaultColors()
        if (themeInfo != null) {
            val themeInfos = themeInfo!!.getInfo(Utils.isNightMode(context))
            setColors(themeInfos)
        }
        // Runs even without a theme, so the resource colors for the new mode are applied in every
        // case.
        updateView()
        AppMethodBeat.B(30305)
    }

    fun setLabel(label: String?) {
        AppMethodBeat.x(30278)
        labelView.text = label
        AppMethodBeat.B(30278)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setLabelBgColor(bgColor: Int) {
        AppMethodBeat.x(30267)
        // The label background is the shared shape resource, filled with the given color.
        val drawable = resources.getDrawable(R.drawable.xmp_cashier_term_item_label_bg) as GradientDrawable
        drawable.setColor(bgColor)
        labelView.background = drawable
        AppMethodBeat.B(30267)
    }

    fun setTermDetail(term: String?) {
        AppMethodBeat.x(30273)
        termDetailView.text = term
        AppMethodBeat.B(30273)
    }

    fun setTermNum(num: String?) {
        AppMethodBeat.x(30270)
        termNumView.text = num
        AppMethodBeat.B(30270)
    }

    /**
     * 设置主题色
     */
    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        AppMethodBeat.x(30294)
        this.themeInfo = themeInfo
        if (this.themeInfo != null) {
            // The variant is picked by the current night mode. setColors then redraws if the
            // variant is not null.
            val themeInfos = this.themeInfo!!.getInfo(Utils.isNightMode(context))
            setColors(themeInfos)
        }
        AppMethodBeat.B(30294)
    }

    fun showLabel(show: Boolean) {
        AppMethodBeat.x(30284)
        // GONE rather than INVISIBLE, so a hidden label leaves no gap.
        labelView.visibility = if (show) View.VISIBLE else View.GONE
        AppMethodBeat.B(30284)
    }

    fun updateView() {
        AppMethodBeat.x(30244)
        var drawable: GradientDrawable? = null
        // A checked cell gets a 3-pixel stroke, the checked fill, a bold term number and the
        // checked text colors. A normal cell gets only a fill color and a normal-weight term
        // number.
        if (checked) {
            drawable = resources.getDrawable(R.drawable.xmp_cashier_term_item_bg_checked) as GradientDrawable
            drawable.setStroke(3, checkedStrokeColor)
            drawable.setColor(checkedSolidColor)
            termNumView.setTextColor(checkedTermNumTextColor)
            termNumView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            termDetailView.setTextColor(checkedTermDetailTextColor)
        } else {
            drawable = resources.getDrawable(R.drawable.xmp_cashier_term_item_bg_normal) as GradientDrawable
            drawable.setColor(normalSolidColor)
            termNumView.setTextColor(normalTermNumTextColor)
            termNumView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            termDetailView.setTextColor(normalTermDetailTextColor)
        }
        // Replaces the background set in init and any background from earlier calls.
        background = drawable
        AppMethodBeat.B(30244)
    }

    init {
        AppMethodBeat.x(30162)
        val view = View.inflate(context, R.layout.xmp_cashier_term_view, this)
        // Colors are loaded before any setter can call updateView, so a redraw never uses zero
        // colors.
        loadDefaultColors()
        termNumView = view.findViewById<TextView>(R.id.tv_term_num_term)
        termDetailView = view.findViewById<TextView>(R.id.tv_term_detail_term)
        labelView = view.findViewById<TextView>(R.id.tv_label_term)
        // inflate with a root returns that root, so this sets the cell's own background to the
        // normal drawable.
        view.setBackgroundResource(R.drawable.xmp_cashier_term_item_bg_normal)
        AppMethodBeat.B(30162)
    }

    companion object
}
