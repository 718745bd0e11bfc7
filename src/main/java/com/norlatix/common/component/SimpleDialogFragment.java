/*
 * Keeps the title, message and button texts in the fragment's arguments so they are rebuilt after
 * recreation, while the click and cancel listeners live in fields. Builder fills the bundle and
 * creates the fragment. The button setters then have to run on the fragment before it is shown,
 * because onCreateDialog reads the texts from the arguments and adds a button only when its text
 * resolves. onCreate hands the arguments, or an empty bundle, to handleArguments for subclasses.
 */
package com.norlatix.common.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A message dialog with a title and up to two buttons, kept as a fragment so that it survives
 * recreation of its screen. Built with {@link Builder}; the buttons are set on the fragment, their
 * texts kept in its arguments. The listeners are not kept, so after recreation a button only
 * closes the dialog.
 */
public class SimpleDialogFragment extends DialogFragment {
    /**
     * Bundle keys. Each button can hold both a text and a resource id, and the text wins when both
     * are set.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE_TEXT = "positiveText";
    private static final String ARG_POSITIVE_RES = "positiveRes";
    private static final String ARG_NEGATIVE_TEXT = "negativeText";
    private static final String ARG_NEGATIVE_RES = "negativeRes";

    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnCancelListener mCancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty bundle is used when the fragment has no arguments.
        handleArguments(getArguments() != null ? getArguments() : new Bundle());
    }

    /**
     * Reads the fragment's arguments, before its buttons are set; subclasses read their own.
     */
    protected boolean handleArguments(Bundle args) {
        return true;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Writes into the arguments that Builder.create attached.
        getArguments().putCharSequence(ARG_NEGATIVE_TEXT, text);
        mNegativeListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mCancelListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    public void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        getArguments().putInt(ARG_POSITIVE_RES, textRes);
        mPositiveListener = listener;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        getArguments().putCharSequence(ARG_POSITIVE_TEXT, text);
        mPositiveListener = listener;
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        getArguments().putInt(ARG_NEGATIVE_RES, textRes);
        mNegativeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE));
        // The text key wins, because getCharSequence returns the default only when no non-null
        // text is stored. Otherwise a nonzero resource id is loaded, and id 0 means no button. For
        // example, positiveRes set with no positiveText gives the resource's text.
        CharSequence positive = args.getCharSequence(ARG_POSITIVE_TEXT,
                args.getInt(ARG_POSITIVE_RES) != 0 ? getText(args.getInt(ARG_POSITIVE_RES)) : null);
        if (positive != null) {
            builder.setPositiveButton(positive, mPositiveListener);
        }
        CharSequence negative = args.getCharSequence(ARG_NEGATIVE_TEXT,
                args.getInt(ARG_NEGATIVE_RES) != 0 ? getText(args.getInt(ARG_NEGATIVE_RES)) : null);
        if (negative != null) {
            builder.setNegativeButton(negative, mNegativeListener);
        }
        // With neither a text nor a resource set for either button, the dialog has no buttons.
        return builder.create();
    }

    public static class Builder {
        private final Bundle mArgs = new Bundle();
        /**
         * Cancelable by default; create applies the flag to the fragment, which keeps it across
         * recreation.
         */
        private boolean mCancelable = true;

        /**
         * @param type the kind of dialog; 1 is a message with buttons
         */
        public Builder(int type) {
            // The type is only stored in the arguments; onCreateDialog builds the same alert
            // whatever its value.
            mArgs.putInt(ARG_TYPE, type);
        }

        public Builder setTitle(CharSequence title) {
            mArgs.putCharSequence(ARG_TITLE, title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mArgs.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public SimpleDialogFragment create() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            // The bundle becomes the fragment's arguments, which the button setters later write
            // to.
            fragment.setArguments(mArgs);
            fragment.setCancelable(mCancelable);
            return fragment;
        }

        public SimpleDialogFragment build() {
            return create();
        }
    }
}
