/*
 * A compound view that shows a title and a content value next to a copy button, and puts the
 * content on the clipboard when that button is tapped. The title comes from the android:text XML
 * attribute, and the content comes from setContent. An optional IFormatter sits on both paths:
 * format changes the text as it is shown, and clean turns the shown text back into what is copied.
 * setFormatter does not redraw text already set, so call it before setContent.
 */
package com.dorvoro.channel.transfer.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvoro.channel.transfer.R
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.ViewUtils
import com.dorvoro.common.utils.XmpLog

class TransferInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "TransferInfoItemView"
    }

    private val mContentView: TextView
    /**
     * When null, content is shown and copied exactly as given.
     */
    private var mFormatter: IFormatter? = null

    init {
        val view = inflate(context, R.layout.xmp_cashier_transfer_info_item, this)

        val titleView = view.findViewById<TextView>(R.id.tv_title_transfer_info_item)

        // Without XML attributes, as when the view is built in code, the title text is left
        // untouched.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Xmp_TransferItem)
            titleView.text = typedArray.getString(R.styleable.Xmp_TransferItem_android_text)
            typedArray.recycle()
        }

        mContentView = view.findViewById<TextView>(R.id.tv_content_transfer_info_item)

        view.findViewById<View>(R.id.tv_copy_transfer_info_item).apply {
            ViewUtils.setTouchDelegate(this, 20)
            setOnClickListener(object : SimpleClickListener() {
                override fun doClick(v: View?) {
                    super.doClick(v)
                    XmpLog.d(TAG, "copy clicked")
                    // The copy reads the displayed text, not the string passed to setContent, so
                    // clean receives the formatted form.
                    var content = mContentView.text.toString()
                    mFormatter?.let {
                        content = it.clean(content)
                    }
                    // When the cleaned text is empty, nothing is copied and no toast is shown.
                    if (content.isEmpty()) {
                        return
                    }
                    val clipboard =
                        mContentView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    val clip = ClipData.newPlainText("", content)
                    clipboard.setPrimaryClip(clip)

                    Utils.showToast(mContentView.context, R.string.ucashier_copied)
                }
            })
        }
    }

    fun setContent(content: String) {
        var text = content
        mFormatter?.let {
            text = it.format(content)
        }
        mContentView.text = text
    }

    fun setFormatter(formatter: IFormatter?) {
        mFormatter = formatter
    }

    interface IFormatter {
        fun format(content: String): String
        fun clean(content: String): String
    }
}
