/*
 * Builds and shows alert dialogs with a title, a message and up to two buttons, or with a caller's
 * own view instead. Builder writes every option into one AlertParams object, and create() hands
 * that same object to a new dialog. onCreate, which Android runs before the dialog first appears,
 * requires those params. It picks the layout, binds the views and calls setupViews to apply text,
 * visibility, click handlers and cancel rules. It then settles the type, sizes the window and
 * places it centred or at the bottom. A decor layout listener resizes the window on each later
 * layout pass.
 */
package com.dorvoro.common.component

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.R
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.NavBarUtils
import com.dorvoro.common.utils.XmpLog

open class XmpAlertDialog : Dialog, DialogInterface {
    companion object {
        const val ALERTDIALOG_TYPE_NONE: Int = 0
        const val ALERTDIALOG_TYPE_BOTTOM: Int = 1
        const val ALERTDIALOG_TYPE_CENTER: Int = 2
    }

    /**
     * lateinit: onCreate and setupViews read this, so setParams (called only by Builder.create)
     * must run before the dialog is shown; the public constructors never set it.
     */
    private lateinit var mAlertParams: AlertParams
    /**
     * These view fields are filled only in onCreate, so setMessage, setTitle and setThemeInfo do
     * nothing when called before it.
     */
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var negativeButton: XmpButton? = null
    private var positiveButton: XmpButton? = null

    /**
     * Mutable options holder. Builder keeps its reference after create(), so later builder calls
     * still change the dialog until onCreate reads the values. Dialogs from repeated create()
     * calls share one instance.
     */
    private class AlertParams {
        public var title: CharSequence? = null
        public var message: CharSequence? = null
        public var positiveText: CharSequence? = null
        public var positiveListener: DialogInterface.OnClickListener? = null
        public var negativeText: CharSequence? = null
        public var negativeListener: DialogInterface.OnClickListener? = null
        public var view: View? = null
        public var isCancelable: Boolean = false
        public var isClickable: Boolean = false
        public var type: Int
        public var width: Int
        public var height: Int

        init {
            AppMethodBeat.x(73786)
            // Tablets default to CENTER, other devices to NONE; onCreate later turns NONE into
            // BOTTOM.
            this.type = if (Client.isTablet()) ALERTDIALOG_TYPE_CENTER else ALERTDIALOG_TYPE_NONE
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            AppMethodBeat.B(73786)
        }
    }

    constructor(context: Context) : super(context) {
        AppMethodBeat.x(73996)
        AppMethodBeat.B(73996)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?)
            : super(context, cancelable, cancelListener) {
        AppMethodBeat.x(74002)
        AppMethodBeat.B(74002)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        AppMethodBeat.x(74010)
        AppMethodBeat.B(74010)
    }

    private fun setParams(alertParams: AlertParams) {
        this.mAlertParams = alertParams
    }

    private fun setupViews() {
        AppMethodBeat.x(74219)
        this.titleView?.run {
            // A null or empty title hides the title view; otherwise it is shown with the text.
            if (mAlertParams.title == null || mAlertParams.title?.isEmpty()!!) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = mAlertParams.title
            }
        }
        // With a custom view, the message and both buttons are left alone entirely; only the title
        // lookup and the cancel flags apply.
        if (mAlertParams.view == null) {
            // A null message leaves the message view's visibility as the layout defines it.
            if (mAlertParams.message != null) {
                messageView?.run {
                    visibility = View.VISIBLE
                    text = mAlertParams.message
                }
            }
            // LinkMovementMethod makes clickable spans in the message respond to taps. A
            // transparent highlight stops the tapped span being tinted.
            if (mAlertParams.isClickable) {
                messageView?.run {
                    setMovementMethod(LinkMovementMethod.getInstance())
                    setHighlightColor(Color.TRANSPARENT)
                }
            }
            // The button is shown only for non-empty text. A tap calls the listener, if any, with
            // BUTTON_NEGATIVE and then always dismisses, so a null listener still closes the
            // dialog.
            if (mAlertParams.negativeText != null && mAlertParams.negativeText?.isNotEmpty()!!) {
                val listener = mAlertParams.negativeListener
                negativeButton?.run {
                    visibility = View.VISIBLE
                    text = mAlertParams.negativeText
                    this.setOnClickListener(object : SimpleClickListener() {
                        override fun doClick(v: View?) {
                            AppMethodBeat.x(73950)
                            listener?.onClick(this@XmpAlertDialog, DialogInterface.BUTTON_NEGATIVE)
                            dismiss()
                            AppMethodBeat.B(73950)
                        }
                    })
                }
            }
            // Same as the negative button, passing BUTTON_POSITIVE.
            if (mAlertParams.positiveText != null && mAlertParams.positiveText?.isNotEmpty()!!) {
                val listener = mAlertParams.positiveListener
                positiveButton?.run {
                    visibility = View.VISIBLE
                    text = mAlertParams.positiveText
                    this.setOnClickListener(object : SimpleClickListener() {
                        override fun doClick(v: View?) {
                            AppMethodBeat.x(73968)
                            listener?.onClick(this@XmpAlertDialog, DialogInterface.BUTTON_POSITIVE)
                            dismiss()
                            AppMethodBeat.B(73968)
                        }
                    })
                }
            }
        }
        // One flag governs both back-key cancel and outside-touch cancel.
        this.setCancelable(mAlertParams.isCancelable)
        this.setCanceledOnTouchOutside(mAlertParams.isCancelable)
        AppMethodBeat.B(74219)
    }

    /**
     * Only the window argument is used; the bounds are ignored and the whole size is recomputed on
     * every decor layout pass.
     */
    private fun onDecorLayoutChange(
            window: Window?,
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        AppMethodBeat.x(74225)
        updateWindowSize(window)
        AppMethodBeat.B(74225)
    }

    /**
     * Width depends on the display width in dp. At 600 dp or more it uses the xmp_dialog_width_max
     * pixel size; below that it fills the screen. For example, a 411 dp phone gets MATCH_PARENT
     * and an 800 dp display gets the capped width. Height always comes from mAlertParams.height.
     * setAttributes pushes the edited params back to the window.
     */
    private fun updateWindowSize(window: Window?) {
        AppMethodBeat.x(74091)
        window?.apply {
            val screenDpWidth = Client.getDisplayWidthDp(this@XmpAlertDialog.context)
            attributes.apply {
                val max = if (screenDpWidth >= 600) {
                    window.context.resources.getDimensionPixelSize(R.dimen.xmp_dialog_width_max)
                } else {
                    WindowManager.LayoutParams.MATCH_PARENT
                }
                width = max
                height = mAlertParams.height
                setAttributes(this)
            }
        }
        AppMethodBeat.B(74091)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.x(74072)

        // Window features must be requested before setContentView, otherwise Android throws, so
        // this comes first.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // A custom view replaces the whole built-in layout rather than being placed inside it.
        if (mAlertParams.view == null) {
            setContentView(R.layout.xmp_alert_dialog)
        } else {
            setContentView(mAlertParams.view!!)
        }
        // With a custom view these lookups find only views carrying the same ids, and otherwise
        // yield null.
        titleView = findViewById(R.id.tv_title_xmp_dialog)
        messageView = findViewById(R.id.tv_msg_xmp_dialog)
        negativeButton = findViewById(R.id.btn_negative_xmp_dialog)
        positiveButton = findViewById(R.id.btn_positive_xmp_dialog)
        setupViews()

        // NONE is resolved to BOTTOM here. For NONE and CENTER the width is reset to MATCH_PARENT,
        // replacing any setWindowWidth value.
        if (mAlertParams.type == ALERTDIALOG_TYPE_NONE) {
            mAlertParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mAlertParams.type = ALERTDIALOG_TYPE_BOTTOM
        } else if (mAlertParams.type == ALERTDIALOG_TYPE_CENTER) {
            mAlertParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        window?.run {
            decorView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onDecorLayoutChange(
                        this,
                        v,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom
                )
            }

            NavBarUtils.updateNavigationBar(context, this)
            // Lets the dialog window draw the system bar backgrounds itself, after NavBarUtils has
            // adjusted the navigation bar.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            updateWindowSize(this)
            // CENTER gets the plain background and central gravity. Every other type, including
            // BOTTOM and unknown values, is anchored at the bottom, centred horizontally. Its
            // background depends on whether three-button navigation is active.
            if (mAlertParams.type == ALERTDIALOG_TYPE_CENTER) {
                setBackgroundDrawableResource(R.drawable.xmp_alert_dialog_bg)
                setGravity(Gravity.CENTER)
            } else {
                val isThreeBtn = NavBarUtils.isThreeBtnNavBar(context.contentResolver)
                if (isThreeBtn) {
                    setBackgroundDrawableResource(R.drawable.xmp_alert_dialog_three_btn_nav_bg)
                } else {
                    setBackgroundDrawableResource(R.drawable.xmp_alert_dialog_bg)
                }
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }
        }
        AppMethodBeat.B(74072)
    }

    /**
     * Changes only the visible text; the stored params are not updated.
     */
    fun setMessage(msg: CharSequence?) {
        AppMethodBeat.x(74096)
        messageView?.text = msg
        AppMethodBeat.B(74096)
    }

    /**
     * super is not called, so the window's own title is untouched and only the title view's text
     * changes.
     */
    override fun setTitle(title: CharSequence?) {
        AppMethodBeat.x(74101)
        titleView?.text = title
        AppMethodBeat.B(74101)
    }

    /**
     * The theme is applied to the positive button only.
     */
    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        AppMethodBeat.x(74104)
        positiveButton?.setThemeInfo(themeInfo)
        AppMethodBeat.B(74104)
    }

    /**
     * Fluent builder; each setter writes into alertParams and returns this for chaining.
     */
    class Builder(mContext: Context) {
        private val context: Context
        private val tag: String
        private val alertParams: AlertParams

        init {
            AppMethodBeat.x(73855)
            context = mContext
            tag = "AlertDialog.Builder"
            alertParams = AlertParams()
            AppMethodBeat.B(73855)
        }

        /**
         * Stores any value without checking it. On a tablet any non-CENTER type only logs a hint,
         * and the value is still used.
         */
        fun setAlertDialogType(alertDialogType: Int): Builder {
            AppMethodBeat.x(73863)
            alertParams.type = alertDialogType
            if (Client.isTablet() && alertDialogType != ALERTDIALOG_TYPE_CENTER) {
                XmpLog.d(tag, "Alert dialog is laid on bottom in tablet, please check ui design style!")
            }
            AppMethodBeat.B(73863)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            AppMethodBeat.x(73867)
            alertParams.title = title
            AppMethodBeat.B(73867)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            AppMethodBeat.x(73869)
            alertParams.isCancelable = cancelable
            AppMethodBeat.B(73869)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            AppMethodBeat.x(73858)
            alertParams.message = message
            AppMethodBeat.B(73858)
            return this
        }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder {
            AppMethodBeat.x(73879)
            alertParams.positiveText = text
            alertParams.positiveListener = listener
            AppMethodBeat.B(73879)
            return this
        }

        /**
         * The resource text is resolved right away through the builder's context.
         */
        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            AppMethodBeat.x(73874)
            alertParams.positiveText = context.getText(textId)
            alertParams.positiveListener = listener
            AppMethodBeat.B(73874)
            return this
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            AppMethodBeat.x(73883)
            alertParams.negativeText = context.getText(textId)
            alertParams.negativeListener = listener
            AppMethodBeat.B(73883)
            return this
        }

        fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder {
            AppMethodBeat.x(73890)
            alertParams.negativeText = text
            alertParams.negativeListener = listener
            AppMethodBeat.B(73890)
            return this
        }

        fun setView(view: View): Builder {
            AppMethodBeat.x(73895)
            alertParams.view = view
            AppMethodBeat.B(73895)
            return this
        }

        fun setClickable(clickable: Boolean): Builder {
            AppMethodBeat.x(73899)
            alertParams.isClickable = clickable
            AppMethodBeat.B(73899)
            return this
        }

        /**
         * For types NONE and CENTER, onCreate overwrites this with MATCH_PARENT.
         */
        fun setWindowWidth(width: Int): Builder {
            AppMethodBeat.x(73904)
            alertParams.width = width
            AppMethodBeat.B(73904)
            return this
        }

        /**
         * Applied by updateWindowSize in onCreate and again on every decor layout change.
         */
        fun setWindowHeight(height: Int): Builder {
            AppMethodBeat.x(73910)
            alertParams.height = height
            AppMethodBeat.B(73910)
            return this
        }

        /**
         * Creates a plain dialog and attaches the shared params. The dialog must be shown only
         * after this, because onCreate reads them.
         */
        fun create(): XmpAlertDialog {
            AppMethodBeat.x(73916)
            val xmpAlertDialog = XmpAlertDialog(context)
            xmpAlertDialog.setParams(alertParams)
            AppMethodBeat.B(73916)
            return xmpAlertDialog
        }
    }
}
