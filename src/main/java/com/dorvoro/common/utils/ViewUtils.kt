package com.dorvoro.common.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.selrerio.apm.trace.core.AppMethodBeat

object ViewUtils {

    /** 设置 view 的触摸热区 */
    fun setTouchDelegate(view: View, expandTouchWidth: Int) {
        AppMethodBeat.x(81576)
        // Throws if the view has no parent yet or its parent is not a View, so call this only
        // after the view is attached.
        val parentView = view.parent as View
        // Posted so the hit rect is read after the parent has laid out. Before layout the view's
        // bounds are still empty.
        parentView.post { expandHitArea(view, expandTouchWidth, parentView) }
        AppMethodBeat.B(81576)
    }

    /**
     * 添加触摸热区
     * @param view 要添加热区的 view
     * @param expandTouchWidth 各边扩展的距离
     * @param parentView view 的 parent
     */
    private fun expandHitArea(view: View, expandTouchWidth: Int, parentView: View) {
        AppMethodBeat.x(81615)
        // 拓宽点击区域
        val rect = Rect()
        view.getHitRect(rect) // 拿到 view 初始的 hitRect 边界值
        // The hit rect is in parent coordinates. For example, (10,10,50,50) expanded by 8 becomes
        // (2,2,58,58).
        rect.top -= expandTouchWidth
        rect.bottom += expandTouchWidth
        rect.left -= expandTouchWidth
        rect.right += expandTouchWidth

        val touchDelegate = TouchDelegate(rect, view)
        // A parent holds one TouchDelegate, so this replaces any earlier one. Only the last view
        // expanded under a parent keeps its larger area.
        parentView.touchDelegate = touchDelegate
        AppMethodBeat.B(81615)
    }

    /**
     * 结尾显示省略号、后缀显示一行、其余隐藏(可用于：结尾显示省略号，'查看更多'显示一行内容)
     * @param textView TextView
     * @param content  实际内容
     * @param suffixText 后缀显示一行
     */
    fun ellipsizeBySuffix(textView: TextView, content: String, suffixText: String) {
        AppMethodBeat.x(81592)
        if (!Utils.checkStrings(content, suffixText)) {
            AppMethodBeat.B(81592)
            return
        }
        // 内容包含后缀
        if (content.indexOf(suffixText) != -1) {
            // This runs once, on the next global layout pass, when the width is known.
            // Content without the suffix is left untouched.
            textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    ellipsizeToWidth(textView, content, suffixText)
                }
            })
        }
        AppMethodBeat.B(81592)
    }

    /**
     * 优先保证后缀显示一行
     * 比如：查看更多的文案超过TextView宽度，那么调整显示内容，让“查看更多”完全显示出来
     * @param view 显示内容的 TextView
     * @param content 实际内容
     * @param suffixText 后缀显示一行
     */
    private fun ellipsizeToWidth(view: TextView, content: String, suffixText: String) {
        AppMethodBeat.x(81649)
        val paint = view.paint
        view.text = content
        // 去掉suffixText
        var resultText = content.substring(0, content.indexOf(suffixText))
        var viewWidth = view.width.toFloat()
        var textWidth = paint.measureText(resultText)
        // 如果剩余宽度足够显示后缀，则无需处理
        if (viewWidth - textWidth >= paint.measureText(suffixText)) {
            AppMethodBeat.B(81649)
            return
        }
        var ellipsisText = "\u2026$suffixText"
        val ellipsisWidth = paint.measureText(ellipsisText)
        // ...查看更多显示不下逐渐截取
        while (viewWidth - textWidth < ellipsisWidth && resultText.isNotEmpty()) {
            resultText = resultText.substring(0, resultText.length - 1)
            textWidth = view.paint.measureText(resultText)
        }
        view.text = "$resultText$ellipsisText"
        AppMethodBeat.B(81649)
    }
}
