/*
 * Notice bar holding a text line and a close button. The constructor inflates the layout into this
 * view and wires the close button. setText replaces the text. setOnCloseClickListener adds an
 * extra callback that runs after the bar hides itself.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.ucashier.R

/**
 * 跑马灯组件
 */
class MarqueeView : LinearLayout {
    private val marqueeTextView: TextView

    /** 关闭按钮点击后的额外回调 **/
    private var closeListener: SimpleClickListener? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.x(27815)
        // With attachToRoot true, inflate returns the root, so rootView is this MarqueeView and
        // not the inner layout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.xmp_cashier_marquee, this, true)
        marqueeTextView = rootView.findViewById<TextView>(R.id.marquee_text)
        //跑马灯关闭功能
        val closeView: View = rootView.findViewById(R.id.marquee_close)
        closeView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                AppMethodBeat.x(27796)
                super.doClick(v)
                // This hides the whole bar. closeListener is read at click time, so a listener set
                // after construction still runs.
                rootView.visibility = GONE
                closeListener?.onClick(v)
                AppMethodBeat.B(27796)
            }
        })
        AppMethodBeat.B(27815)
    }

    fun setText(str: String?) {
        AppMethodBeat.x(27836)
        // Null or empty input keeps the previous text. B is repeated before the return so each x
        // has a matching B on both paths.
        if (str.isNullOrEmpty()) {
            AppMethodBeat.B(27836)
            return
        }
        marqueeTextView.text = str
        AppMethodBeat.B(27836)
    }
    /**
     * 设置跑马灯关闭监听
     * 支持自定义操作
     */
    fun setOnCloseClickListener(listener: SimpleClickListener?) {
        closeListener = listener
    }
}
