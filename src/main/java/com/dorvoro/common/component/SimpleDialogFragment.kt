/*
 * Builds a dialog through XmpAlertDialog from two sources of state. The Builder puts type, title,
 * message and cancelable into the fragment arguments, and handleArguments reads them in onCreate.
 * Button texts are set directly on the fragment and copied in and out of the saved state.
 * onCreateDialog then combines both sources, so the button setters take effect only if they are
 * called before the dialog is created.
 */
package com.dorvoro.common.component

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A message dialog in a DialogFragment: title and message come from the Builder's arguments, the
 * buttons from setPositiveButton/setNegativeButton before it shows. The button texts are kept in
 * the saved state; the listeners are not, so after recreation a button only closes the dialog.
 */
open class SimpleDialogFragment : DialogFragment() {
    /**
     * Used when no arguments are set; handleArguments also falls back to 1 when the key is absent.
     */
    private var mType = 1
    private var mTitle: CharSequence? = null
    private var mMessage: CharSequence? = null
    private var mPositiveText: CharSequence? = null
    private var mPositiveListener: DialogInterface.OnClickListener? = null
    private var mNegativeText: CharSequence? = null
    private var mNegativeListener: DialogInterface.OnClickListener? = null
    private var mCancelListener: DialogInterface.OnCancelListener? = null
    /**
     * A nonzero id wins over the stored text in onCreateDialog.
     */
    private var mPositiveTextId = 0
    private var mNegativeTextId = 0

    /**
     * create always makes a plain SimpleDialogFragment; a subclass builder has to override it to
     * return its own type.
     */
    open class Builder(private val type: Int) {
        private var mTitle: CharSequence? = null
        private var mMessage: CharSequence? = null
        private var mCancelable = true

        fun setTitle(title: CharSequence?): Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            mMessage = message
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            mCancelable = cancelable
            return this
        }

        open fun create(): SimpleDialogFragment {
            val fragment = SimpleDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                putCharSequence(KEY_TITLE, mTitle)
                putCharSequence(KEY_MESSAGE, mMessage)
                putBoolean(KEY_CANCELABLE, mCancelable)
            }
            return fragment
        }
    }

    /**
     * The saved state restores only the button texts and ids; type, title and message come back
     * from the arguments, which the fragment keeps across recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            mPositiveText = it.getCharSequence(KEY_POSITIVE_TEXT)
            mPositiveTextId = it.getInt(KEY_POSITIVE_TEXT_ID)
            mNegativeText = it.getCharSequence(KEY_NEGATIVE_TEXT)
            mNegativeTextId = it.getInt(KEY_NEGATIVE_TEXT_ID)
        }
        handleArguments(arguments)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(KEY_POSITIVE_TEXT, mPositiveText)
        outState.putInt(KEY_POSITIVE_TEXT_ID, mPositiveTextId)
        outState.putCharSequence(KEY_NEGATIVE_TEXT, mNegativeText)
        outState.putInt(KEY_NEGATIVE_TEXT_ID, mNegativeTextId)
    }

    /** Reads the Builder's arguments; false without arguments. */
    protected open fun handleArguments(arguments: Bundle?): Boolean {
        if (arguments == null) {
            return false
        }
        mType = arguments.getInt(KEY_TYPE, 1)
        mTitle = arguments.getCharSequence(KEY_TITLE)
        mMessage = arguments.getCharSequence(KEY_MESSAGE)
        // This sets the DialogFragment's own cancelable flag, which onCreateDialog then passes on
        // to the alert builder.
        isCancelable = arguments.getBoolean(KEY_CANCELABLE, true)
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = XmpAlertDialog.Builder(requireContext())
            .setAlertDialogType(mType)
            .setCancelable(isCancelable)
        mTitle?.let { builder.setTitle(it) }
        mMessage?.let { builder.setMessage(it) }
        // A button is added only if its text is non-null. The id setters store an empty text, so
        // the button still appears and its label comes from the id.
        mPositiveText?.let {
            builder.setPositiveButton(if (mPositiveTextId != 0) getStringLater(mPositiveTextId) else it, mPositiveListener)
        }
        mNegativeText?.let {
            builder.setNegativeButton(if (mNegativeTextId != 0) getStringLater(mNegativeTextId) else it, mNegativeListener)
        }
        return builder.create()
    }

    fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        mPositiveText = text
        mPositiveListener = listener
        mPositiveTextId = 0
    }

    /**
     * For example, setPositiveButton(someId, l) leaves mPositiveText as an empty string and
     * mPositiveTextId as someId. onCreateDialog then takes the nonzero-id branch and labels the
     * button through getStringLater(someId).
     */
    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?) {
        // This call resets the id to 0, so the id must be assigned after it.
        setPositiveButton("", listener)
        mPositiveTextId = textId
    }

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        mNegativeText = text
        mNegativeListener = listener
        mNegativeTextId = 0
    }

    fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?) {
        setNegativeButton("", listener)
        mNegativeTextId = textId
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        mCancelListener = listener
    }

    /**
     * The cancel listener is not in the saved state either, so after recreation canceling only
     * closes the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mCancelListener?.onCancel(dialog)
    }

    /**
     * Resolves the id when the dialog is built. It first tries the system resources and, if they
     * throw NotFoundException, falls back to the fragment's context, which requires the fragment
     * to be attached.
     */
    private fun getStringLater(textId: Int): CharSequence =
        android.content.res.Resources.getSystem().let {
            try {
                it.getText(textId)
            } catch (e: android.content.res.Resources.NotFoundException) {
                requireContext().getText(textId)
            }
        }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_POSITIVE_TEXT = "positiveText"
        private const val KEY_POSITIVE_TEXT_ID = "positiveTextId"
        private const val KEY_NEGATIVE_TEXT = "negativeText"
        private const val KEY_NEGATIVE_TEXT_ID = "negativeTextId"
    }
}
