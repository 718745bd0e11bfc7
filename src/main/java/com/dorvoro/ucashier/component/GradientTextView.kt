/*
 * Draws TextView text with a horizontal gradient between a start color and an end color read from
 * XML attributes. Both colors default to white.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.ucashier.R

class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    // gradient colors for the text
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE

    init {
        AppMethodBeat.x(27732)
        // Attributes are read only when an AttributeSet is given, so a view built in code keeps
        // white to white.
        attrs?.let {
            var ta = context.obtainStyledAttributes(attrs, R.styleable.XmpCashier_GradientTextView)
            startColor = ta.getColor(R.styleable.XmpCashier_GradientTextView_android_startColor, Color.WHITE)
            endColor = ta.getColor(R.styleable.XmpCashier_GradientTextView_android_endColor, Color.WHITE)
            ta.recycle()
        }
        AppMethodBeat.B(27732)
    }

    override fun onDraw(canvas: Canvas) {
        AppMethodBeat.x(27756)
        // The shader is rebuilt on each draw so it tracks the current width. For width 300, the
        // start color is at x 0 and the end color at x 300. CLAMP holds the end colors beyond that
        // range. The shader is set before super.onDraw so the text is painted with it.
        val shader = LinearGradient(0f, 0f, width.toFloat(), 0f, intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        paint.setShader(shader)
        super.onDraw(canvas)
        AppMethodBeat.B(27756)
    }

    companion object {
        init {
            AppMethodBeat.x(27749)
            AppMethodBeat.B(27749)
        }
    }
}
