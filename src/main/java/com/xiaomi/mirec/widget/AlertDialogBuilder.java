/*
 * Builds a full-width dialog anchored to the bottom of the screen by wrapping a platform
 * AlertDialog.Builder around one inflated wrapper layout. Titles, messages, choice lists and
 * custom views are added to that layout's container in call order. A button bar is inflated the
 * first time a button is needed. The Type given to the constructor picks the theme and the text
 * styling. create() builds the dialog and stores it in mDialog, which the button and list
 * listeners later pass to callbacks and dismiss. When the dialog is shown, platform view ids
 * resolved once by reflection are used to strip the window's padding and margins.
 */
package com.xiaomi.mirec.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.ViewUtils;

import java.lang.reflect.Field;

/**
 * Every setter changes the single wrapper view in place, so calling setTitle, setMessage or
 * setView twice adds a second child rather than replacing the first.
 */
public class AlertDialogBuilder {
    static final String TAG = "AlertDialogBuilder";

    /**
     * NO_BORDER selects a separate theme in the two-argument constructor, LIST changes the title
     * style, and ALERT, SAVE, PERMISSION and LOADING change the message view. Every type except
     * DEFAULT recolors the buttons, and those other than ALERT also set 15dp button text.
     */
    public enum Type {
        DEFAULT,
        ALERT,
        LIST,
        SAVE,
        LOADING,
        NO_BORDER,
        PERMISSION
    }

    private final LayoutInflater mInflater;
    /**
     * Both stay null until getPositiveButton or getNegativeButton inflates the bar, which sets the
     * two together; create() treats a non-null negative button as proof that the bar exists.
     */
    private Button mPositiveButton, mNegativeButton;
    /**
     * Root of the wrapper layout, inflated once by getRootView and registered with mBuilder as the
     * dialog's view.
     */
    private View mView;
    private Type mType;
    /**
     * Child of mView that receives the title, messages, list, divider and custom views.
     */
    private ViewGroup mViewContainer;
    private TextView mMessageView;
    private ListView mListView;
    private CharSequence[] mItems;
    /**
     * These flags are set by the choice setters before createListView runs, which reads them to
     * pick the item layout, the click handling and the choice mode.
     */
    private boolean mIsMultiChoice = false;
    private boolean mIsSingleChoice = false;
    /**
     * Holds the same array the caller passed in, so row clicks in a multi-choice list without a
     * click listener update the caller's array directly.
     */
    private boolean[] mCheckedItems;
    /**
     * -1 means no preselected row; createListView checks and scrolls to this row only when the
     * value is greater than -1.
     */
    private int mCheckedItem = -1;
    private DialogInterface.OnClickListener mOnClickListener;
    /**
     * Assigned only in create(); button and list listeners hand it to callbacks and dismiss it, so
     * they rely on the dialog having been built through create() or show().
     */
    private AlertDialog mDialog;

    /**
     * Owns the theme, the context, the cancel and dismiss listeners and the root view of the
     * dialog it creates.
     */
    private final AlertDialog.Builder mBuilder;

    /**
     * Constructor using a context for this builder and the {@link android.app.Dialog} it creates.
     */
    public AlertDialogBuilder(Context context, int theme, Type type) {
        mType = type;
        mBuilder = new AlertDialog.Builder(context, theme);
        // getContext() reads mBuilder, so the builder has to exist first for views to be inflated
        // with the themed dialog context.
        mInflater = LayoutInflater.from(getContext());
        // Inflating the root here makes mViewContainer ready before any setter runs and registers
        // the wrapper with mBuilder right away.
        mViewContainer = (ViewGroup) getRootView().findViewById(R.id.view_container);
    }

    public AlertDialogBuilder(Context context) {
        this(context, Type.DEFAULT);
    }

    public AlertDialogBuilder(Context context, Type type) {
        // NO_BORDER gets its own theme; every other type shares the standard alert theme.
        this(context,
                type == Type.NO_BORDER ? R.style.Theme_Light_Dialog_Alert_NoBorder : R.style.Theme_Light_Dialog_Alert,
                type);
    }

    public Context getContext() {
        // AlertDialog.Builder returns a context wrapped with the dialog theme, so views and
        // resources obtained through it follow the dialog styling.
        return mBuilder.getContext();
    }

    /**
     * Inflates the wrapper only once and registers it with mBuilder at that time; later calls
     * return the same view.
     */
    private View getRootView() {
        if (mView == null) {
            mView = mInflater.inflate(R.layout.dialog_view_wrapper, null);
            mBuilder.setView(mView);
        }
        return mView;
    }

    /**
     * Swaps the button stub for the button bar layout. A ViewStub can inflate only once, so both
     * button getters call this only while their field is still null.
     */
    private void initButtonBar() {
        ViewStub stub = (ViewStub) getRootView().findViewById(R.id.buttonstub);
        stub.setLayoutResource(R.layout.dialog_button_bar);
        View buttonBar = stub.inflate();
        buttonBar.setPaddingRelative(0, 0, 0, 0);
        mPositiveButton = (Button) buttonBar.findViewById(R.id.ok);
        mNegativeButton = (Button) buttonBar.findViewById(R.id.cancel);
        // In right-to-left layouts the button backgrounds are mirrored automatically.
        if (ViewUtils.isLayoutRtl(getContext())) {
            mPositiveButton.getBackground().setAutoMirrored(true);
            mNegativeButton.getBackground().setAutoMirrored(true);
        }
    }

    /**
     * The first call inflates the whole bar, so this call also makes mNegativeButton available.
     */
    public Button getPositiveButton() {
        if (mPositiveButton == null) {
            initButtonBar();
        }
        return mPositiveButton;
    }

    public Button getNegativeButton() {
        if (mNegativeButton == null) {
            initButtonBar();
        }
        return mNegativeButton;
    }

    /**
     * Inflating without a parent means the root layout params of the resource are not applied
     * before the view is appended to the container.
     */
    public AlertDialogBuilder setView(int layoutResId) {
        setView(mInflater.inflate(layoutResId, null));
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        mViewContainer.addView(view);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        return setTitle(getContext().getString(titleId));
    }

    /**
     * Inserts at index 0, so the title stays above any message, list or view already added,
     * whatever the call order. LIST dialogs get the fixed-height list title.
     */
    public AlertDialogBuilder setTitle(CharSequence title) {
        TextView titleView = (mType == Type.LIST) ? createListTitle() : createDefaultTitle();
        titleView.setText(title);
        mViewContainer.addView(titleView, 0);
        return this;
    }

    /**
     * Bold, centered 14dp title that wraps its content, with separate top and bottom padding taken
     * from dimension resources.
     */
    private TextView createDefaultTitle() {
        TextView titleView = new TextView(getContext());
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_default_title_text_padding_top), getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_default_title_text_padding_bottom));
        titleView.setTextColor(getContext().getResources().getColor(R.color.dialog_default_title_text_color));
        return titleView;
    }

    /**
     * Fixed row height from dialog_list_title_height, with no vertical padding and the
     * delete-message color instead of a title color.
     */
    private TextView createListTitle() {
        TextView titleView = new TextView(getContext());
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_list_title_height)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding), 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding), 0);
        titleView.setTextColor(getContext().getResources().getColor(R.color.dialog_delete_message_text_color));
        return titleView;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(getContext().getString(messageId));
    }

    /**
     * LOADING inflates the loading layout straight into the container and reuses its loading_text
     * view. Other types build a TextView styled by type and append it. In either case mMessageView
     * keeps the last message view created.
     */
    public AlertDialogBuilder setMessage(CharSequence message) {
        if (mType == Type.LOADING) {
            mInflater.inflate(R.layout.loading_layout, mViewContainer);
            TextView messageView = (TextView) mViewContainer.findViewById(R.id.loading_text);
            messageView.setText(message);
            mMessageView = messageView;
            return this;
        }
        // ALERT uses the delete style, SAVE the save style and PERMISSION the permission style;
        // any other type, including LIST, NO_BORDER and DEFAULT, uses the default style.
        TextView messageView = mType == Type.ALERT ? createDeleteTextView() :
                ((mType == Type.SAVE ? createSaveTextView() :
                        (mType == Type.PERMISSION ? createPermissionMessageView() : createDefaultMessageView())));
        messageView.setText(message);
        mMessageView = messageView;
        mViewContainer.addView(messageView);
        return this;
    }

    /**
     * Null until setMessage has been called.
     */
    public TextView getMessageView() {
        return mMessageView;
    }

    /**
     * Wraps its height and pads all four sides, using the vertical message padding for top and
     * bottom, and uses the save message color.
     */
    private TextView createPermissionMessageView() {
        TextView messageView = new TextView(getContext());
        messageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_vertical_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_vertical_padding));
        messageView.setTextColor(getContext().getResources().getColor(R.color.dialog_save_message_text_color));
        return messageView;
    }

    /**
     * 12dp text with extra line spacing; it has no top padding and only a bottom padding below the
     * text.
     */
    private TextView createDefaultMessageView() {
        TextView messageView = new TextView(getContext());
        messageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        messageView.setLineSpacing(getContext().getResources().getDimension(R.dimen.dialog_default_message_text_line_space_extra), 1);
        messageView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_default_message_text_padding_bottom));
        messageView.setTextColor(getContext().getResources().getColor(R.color.dialog_default_message_text_color));
        return messageView;
    }

    /**
     * Fixed height from dialog_delete_message_height with centered 13.33dp text and horizontal
     * padding only.
     */
    public TextView createDeleteTextView() {
        TextView messageView = new TextView(getContext());
        messageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_delete_message_height)));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.33f);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                0);
        messageView.setTextColor(getContext().getResources().getColor(R.color.dialog_delete_message_text_color));
        return messageView;
    }

    /**
     * Fixed height from dialog_save_message_height with centered 14dp text and horizontal padding
     * only.
     */
    public TextView createSaveTextView() {
        TextView messageView = new TextView(getContext());
        messageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_save_message_height)));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                0,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                0);
        messageView.setTextColor(getContext().getResources().getColor(R.color.dialog_save_message_text_color));
        return messageView;
    }

    //单选弹窗
    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                   DialogInterface.OnClickListener listener) {
        // All fields must be set before createListView, which reads them to choose the
        // single-choice layout, install the click listener and preselect checkedItem. Clicking a
        // row passes its index to the listener but does not dismiss the dialog.
        mIsSingleChoice = true;
        mItems = items;
        mCheckedItem = checkedItem;
        mOnClickListener = listener;
        createListView();
        return this;
    }

    //多选弹窗
    public AlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems) {
        // No click listener is accepted here. Unless one is left over from an earlier
        // single-choice call, row clicks only copy the checked state into checkedItems, and the
        // dialog stays open.
        mIsMultiChoice = true;
        mItems = items;
        mCheckedItems = checkedItems;
        createListView();
        return this;
    }

    /**
     * Reads the ListView's live state, so it reflects taps made after the dialog was shown. It
     * returns -1 when no list exists, and ListView also reports -1 when no row is checked in
     * single-choice mode.
     */
    public int getCheckedItemPosition() {
        if (mListView != null) {
            return mListView.getCheckedItemPosition();
        }
        return -1;
    }

    /**
     * Maps the checked position back to the items array. For example, with items {A, B, C} and row
     * 1 checked it returns B; with no row checked it returns null.
     */
    public CharSequence getCheckedItem() {
        if (mItems == null || getCheckedItemPosition() < 0) {
            return null;
        } else {
            return mItems[getCheckedItemPosition()];
        }
    }

    /**
     * Returns the caller's own array, which row clicks update in place when the list has no click
     * listener.
     */
    public boolean[] getCheckedItems() {
        return mCheckedItems;
    }

    public AlertDialogBuilder setPositiveButton(int textId,
                                                final DialogInterface.OnClickListener listener) {
        return setPositiveButton(getContext().getText(textId), listener);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text,
                                                final DialogInterface.OnClickListener listener) {
        // Null or empty text skips the button entirely and does not inflate the bar.
        if (!TextUtils.isEmpty(text)) {
            Button positiveButton = getPositiveButton();
            positiveButton.setVisibility(View.VISIBLE);
            // Only the positive button is marked selected.
            positiveButton.setSelected(true);
            positiveButton.setText(text);
            // ALERT only recolors the button; other types except DEFAULT also enlarge the label to
            // 15dp; DEFAULT keeps the styling from the layout.
            if (mType == Type.ALERT) {
                positiveButton.setTextColor(getContext().getResources().getColor(R.color.dialog_delete_positive_button_text_color));
            } else if (mType != Type.DEFAULT) {
                positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                positiveButton.setTextColor(getContext().getResources().getColor(R.color.dialog_delete_positive_button_text_color));
            }
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the built dialog and BUTTON_POSITIVE first, and the
                    // dialog is dismissed afterwards only if it is still showing.
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Reports the click to the analytics helper after the click has been handled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId,
                                                final DialogInterface.OnClickListener listener) {
        return setNegativeButton(getContext().getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text,
                                                final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            Button negativeButton = getNegativeButton();
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            // ALERT gets the delete negative color; other types except DEFAULT get 15dp text and
            // are recolored.
            if (mType == Type.ALERT) {
                negativeButton.setTextColor(getContext().getResources().getColor(R.color.dialog_delete_negative_button_text_color));
            } else if (mType != Type.DEFAULT) {
                negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                negativeButton.setTextColor(getContext().getResources().getColor(R.color.dialog_delete_positive_button_text_color));
            }
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // This button dismisses the dialog unconditionally after its listener has run.
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return this;
    }

    /**
     * Inflates the bar if needed but leaves the button's visibility alone. A later
     * setPositiveButton call overwrites this color for any type other than DEFAULT.
     */
    public AlertDialogBuilder setPositiveButtonColor(int color) {
        getPositiveButton().setTextColor(color);
        return this;
    }

    public AlertDialogBuilder setNegativeButtonColor(int color) {
        getNegativeButton().setTextColor(color);
        return this;
    }

    /**
     * These three setters forward to the platform builder, so they must run before create() to
     * affect the dialog.
     */
    public AlertDialogBuilder setOnDismissListener(OnDismissListener onDismissListener) {
        mBuilder.setOnDismissListener(onDismissListener);
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        mBuilder.setOnCancelListener(onCancelListener);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    /**
     * Gives a lone visible button its single-button background, builds the platform dialog, and
     * postpones the window restyling until the dialog is shown and its window views can be found.
     */
    public AlertDialog create() {
        if (mNegativeButton != null) {
            // For example, a visible negative button with the positive button GONE gives the
            // negative button the light background. mPositiveButton cannot be null here because
            // the bar inflates both buttons together.
            if (mNegativeButton.getVisibility() == View.VISIBLE && mPositiveButton.getVisibility() == View.GONE) {
                mNegativeButton.setBackgroundResource(R.drawable.btn_bg_dialog_light);
            } else if (mNegativeButton.getVisibility() == View.GONE && mPositiveButton.getVisibility() == View.VISIBLE) {
                mPositiveButton.setBackgroundResource(R.drawable.btn_bg_dialog_light);
            }
        }
        // Each call builds a new dialog and replaces mDialog, so the button and list listeners act
        // on the most recent one.
        mDialog = mBuilder.create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                layoutDialogInternal(mDialog);
            }
        });
        return mDialog;
    }

    /**
     * Returns mDialog, which create() has just assigned.
     */
    public AlertDialog show() {
        create().show();
        return mDialog;
    }

    /**
     * Looks up a button by id inside any dialog's button_bar. It returns null when the dialog has
     * no bar or when whichButton is neither BUTTON_NEGATIVE nor BUTTON_POSITIVE.
     */
    public static View getButton(Dialog dialog, int whichButton) {
        View buttonbar = dialog.findViewById(R.id.button_bar);
        if (buttonbar != null) {
            if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                return buttonbar.findViewById(R.id.cancel);
            } else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                return buttonbar.findViewById(R.id.ok);
            }
        }
        return null;
    }

    /**
     * Builds the list from the layouts named by the theme's AlertDialog style, falling back to the
     * bundled abc_select_dialog layouts, then appends a divider and the list to the container.
     */
    private void createListView() {
        TypedArray a = getContext().obtainStyledAttributes(null, R.styleable.AlertDialog, android.R.attr.alertDialogStyle, 0);
        int listLayout = a.getResourceId(R.styleable.AlertDialog_listLayout, R.layout.abc_select_dialog);
        int multiChoiceItemLayout = a.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, R.layout.abc_select_dialog_multichoice);
        int singleChoiceItemLayout = a.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, R.layout.abc_select_dialog_singlechoice);
        int itemLayout = a.getResourceId(R.styleable.AlertDialog_listItemLayout, R.layout.abc_select_dialog_item);
        // The TypedArray has to be recycled once the layout ids have been read.
        a.recycle();
        // Inflated with the container as parent but not attached, so it gets layout params
        // matching the container and can be added after the divider.
        mListView = (ListView) mInflater.inflate(listLayout, mViewContainer, false);
        // Multi-choice uses an adapter that applies the initial flags; single-choice and plain
        // lists use a standard ArrayAdapter with the matching row layout.
        ListAdapter adapter = mIsMultiChoice
                ? new ArrayAdapter<CharSequence>(getContext(), multiChoiceItemLayout, android.R.id.text1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Pushes the initial flags into the ListView while rows are bound; only true
                // entries are applied, and every other row keeps whatever state the ListView
                // already holds.
                if (mCheckedItems != null) {
                    boolean isItemChecked = mCheckedItems[position];
                    if (isItemChecked) {
                        mListView.setItemChecked(position, true);
                    }
                }
                return view;
            }
        }
                : new ArrayAdapter<CharSequence>(getContext(),
                mIsSingleChoice ? singleChoiceItemLayout : itemLayout,
                android.R.id.text1, mItems);
        // A click listener, which only the single-choice setter supplies, gets the row index.
        // Lists that are not single-choice are dismissed after the callback, while single-choice
        // lists stay open.
        if (mOnClickListener != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    mOnClickListener.onClick(mDialog, position);
                    if (!mIsSingleChoice) {
                        mDialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, v, position);
                }
            });
        } else if (mIsMultiChoice) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    if (mCheckedItems != null) {
                        mCheckedItems[position] = mListView.isItemChecked(position);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }

        // The choice mode is set before any row is checked, because ListView ignores
        // setItemChecked in CHOICE_MODE_NONE.
        if (mIsSingleChoice) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else if (mIsMultiChoice) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        mListView.setAdapter(adapter);
        // Checks and scrolls to the row passed to setSingleChoiceItems; the value stays -1 for
        // multi-choice lists.
        if (mCheckedItem > -1) {
            mListView.setItemChecked(mCheckedItem, true);
            mListView.setSelection(mCheckedItem);
        }
        // A divider 1px high goes in before the list, separating it from the content added above.
        View divider = new View(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.list_divider_color_light));
        mViewContainer.addView(divider);
        mViewContainer.addView(mListView);
    }

    /**
     * The show listener set in create() calls layoutDialogInternal directly, outside this try
     * block.
     */
    public static void layoutDialog(Dialog dialog) {
        try {
            layoutDialogInternal(dialog);
        } catch (Throwable t) {
            // It only means we are unable to improve the looks of this dialog.
        }
    }

    /**
     * Does nothing unless the internal ids were resolved. Otherwise it stretches the window to
     * full width, anchors it at the bottom, clears the frame padding and title margins, and pads
     * the title and message differently depending on whether there is a list.
     */
    private static void layoutDialogInternal(Dialog dialog) {
        if (!AndroidAlertHolder.REFLECTION_SUCCESS) {
            return;
        }
        Resources res = dialog.getContext().getResources();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // Edits to the window attributes take effect only once they are written back with
        // setAttributes.
        window.setAttributes(params);
        AndroidAlertHolder alertHolder = new AndroidAlertHolder(window);
        alertHolder.parentPanel.setPaddingRelative(0, 0, 0, 0);
        alertHolder.custom.setPaddingRelative(0, 0, 0, 0);
        alertHolder.alertTitle.setTextAlignment (View.TEXT_ALIGNMENT_CENTER);
        alertHolder.alertTitle.setPaddingRelative(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) alertHolder.titleTemplate.getLayoutParams();
        lp.gravity = Gravity.TOP;
        lp.leftMargin = 0;
        lp.topMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        // getListView reports the platform's own list. With such a list, the title gets equal top
        // and bottom padding and the list loses its padding; without one, the title gets top
        // padding only and the content panel gets a top gap.
        if (((AlertDialog) dialog).getListView() != null) {
            ((AlertDialog) dialog).getListView().setPadding(0, 0, 0, 0);
            alertHolder.titleTemplate.setPaddingRelative(
                    res.getDimensionPixelOffset(R.dimen.dialog_title_horizontal_padding),
                    res.getDimensionPixelOffset(R.dimen.dialog_title_average_vertical_padding),
                    res.getDimensionPixelOffset(R.dimen.dialog_title_horizontal_padding),
                    res.getDimensionPixelOffset(R.dimen.dialog_title_average_vertical_padding));
        } else {
            alertHolder.titleTemplate.setPaddingRelative(
                    res.getDimensionPixelOffset(R.dimen.dialog_title_horizontal_padding),
                    res.getDimensionPixelOffset(R.dimen.dialog_title_vertical_padding),
                    res.getDimensionPixelOffset(R.dimen.dialog_title_horizontal_padding),
                    0);
            alertHolder.contentPanel.setPaddingRelative(0, res.getDimensionPixelOffset(R.dimen.dialog_message_vertical_padding), 0, 0);
        }
        // The platform message view gets clickable links. It keeps bottom padding only when the
        // builder's container is missing or empty, so no extra gap appears above custom content.
        if (alertHolder.message != null) {
            alertHolder.message.setMovementMethod(LinkMovementMethod.getInstance());
            if (alertHolder.viewContainer == null || alertHolder.viewContainer.getChildCount() == 0) {
                alertHolder.message.setPaddingRelative(res.getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                        0,
                        res.getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                        res.getDimensionPixelOffset(R.dimen.dialog_message_vertical_padding));
            } else {
                alertHolder.message.setPaddingRelative(res.getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                        0,
                        res.getDimensionPixelOffset(R.dimen.dialog_message_horizontal_padding),
                        0);
            }
        }
    }

    /**
     * Resolves the ids of the platform alert layout once, when the class is first used: internal
     * ids by reflection on com.android.internal.R$id, public ones from android.R and the app's R.
     * Each instance then looks the views up in one window.
     */
    static final class AndroidAlertHolder {

        private static int ID_parentPanel;
        private static int ID_alertTitle;
        private static int ID_title_template;
        private static int ID_contentPanel;
        private static int ID_message;
        private static int ID_custom;
        private static int ID_view_container;

        /**
         * False when the internal R class cannot be loaded; layoutDialogInternal then skips all
         * restyling.
         */
        static boolean REFLECTION_SUCCESS;

        static {
            boolean reflectionSuccess = false;
            try {
                // A single missing field does not fail this block, because resolveId yields -1 and
                // the matching view lookup then returns null.
                Class<?> rClass = Class.forName("com.android.internal.R$id");
                ID_parentPanel = resolveId(rClass, "parentPanel");
                ID_alertTitle = resolveId(rClass, "alertTitle");
                ID_title_template = resolveId(rClass, "title_template");
                ID_contentPanel = resolveId(rClass, "contentPanel");
                ID_message = android.R.id.message;
                ID_custom = android.R.id.custom;
                ID_view_container = R.id.view_container;
                reflectionSuccess = true;
            } catch (Throwable ignore) {
                // reflection failure, but do nothing
            }

            REFLECTION_SUCCESS = reflectionSuccess;
        }

        /**
         * Reads a static int field by name and returns -1 on any failure.
         */
        static int resolveId(Class<?> rClass, String key) {
            try {
                Field field = rClass.getDeclaredField(key);
                return field.getInt(null);
            } catch (Throwable ignore) {
                return -1;
            }
        }

        final View parentPanel;
        final View titleTemplate;
        final TextView alertTitle;
        final View contentPanel;
        final TextView message;
        final View custom;
        final ViewGroup viewContainer;

        public AndroidAlertHolder(Window window) {
            View rawParentPanel = window.findViewById(ID_parentPanel);
            // rawParentPanel may be null; fall back to the first child of the content view
            parentPanel = (rawParentPanel == null)
                    ? ( (ViewGroup) window.findViewById(android.R.id.content) ).getChildAt(0)
                    : rawParentPanel;
            // These lookups return null when an id is -1 or the window has no such view.
            titleTemplate = window.findViewById(ID_title_template);
            alertTitle = (TextView) window.findViewById(ID_alertTitle);
            contentPanel = window.findViewById(ID_contentPanel);
            message = (TextView) window.findViewById(ID_message);
            custom = window.findViewById(ID_custom);
            // Finds the builder's own container, which is present only when the dialog uses this
            // builder's wrapper layout.
            viewContainer = (ViewGroup) window.findViewById(ID_view_container);
        }
    }
}
