/*
 * Shows a small anchored menu with two actions, adding an ID card or adding another card, as a
 * dialog fragment through DialogManager. The caller builds it with a top and right margin and one
 * click listener per action. onCreateDialog inflates the menu and wires each button to dismiss the
 * menu and then forward the click. It also pins the window to the top-end corner, offset by those
 * margins. A showing flag, set when the window appears and cleared on dismiss, stops show from
 * opening it again while it is up.
 */
package com.xiaomi.jr.card.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.xiaomi.jr.card.R;
import com.xiaomi.jr.dialog.DialogManager;

public class CardFolderListMenuDialog extends DialogFragment {

    public static final String CARD_FOLDER_LIST_MENU_TAG = "card_folder_list_menu";

    private int rightMargin;
    private int topMargin;
    private View contentView;
    View.OnClickListener addIdCardListener;
    View.OnClickListener addOtherCardListener;
    /**
     * Becomes true only in the show callback, so it stays false between a show call and the window
     * actually appearing.
     */
    private boolean showing = false;

    public CardFolderListMenuDialog() {}

    private void bindButtons(View contentView) {
        contentView.findViewById(R.id.add_id_card).setOnClickListener(this::onAddIdCardClicked);
        contentView.findViewById(R.id.add_other_card).setOnClickListener(this::onAddOtherCardClicked);
    }

    private void onAddIdCardClicked(View v) {
        DialogManager.dismissDialog(this);
        addIdCardListener.onClick(v);
    }

    private void onAddOtherCardClicked(View v) {
        DialogManager.dismissDialog(this);
        addOtherCardListener.onClick(v);
    }

    private void dismissMenu() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.card_folder_list_menu_layout,null);

        bindButtons(contentView);

        Dialog dialog = new Dialog(getContext(), R.style.CardFolderHomeGuideDialog);
        dialog.setContentView(contentView);
        dialog.setOnShowListener(this::onDialogShown);

        // Without listeners (default constructor) the menu is closed right away
        if (addIdCardListener == null) {
            // Posting defers the dismissal until after onCreateDialog has returned its dialog;
            // dismissAllowingStateLoss lets it run even if the fragment state has already been
            // saved.
            new Handler().post(this::dismissMenu);
        }

        // contentView was inflated with no parent, so it has layout params only after
        // setContentView above attaches it to the window's frame; this cast and the margins depend
        // on that order.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.setMargins(0, topMargin, rightMargin, 0);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
        }

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    public void show(Context context) {
        if (!showing) {
            DialogManager.showDialog(this, context, CARD_FOLDER_LIST_MENU_TAG);
        }
    }


    public CardFolderListMenuDialog(int topMargin, int rightMargin,
                                    View.OnClickListener addIdCardListener, View.OnClickListener addOtherCardListener) {
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
        this.addIdCardListener = addIdCardListener;
        this.addOtherCardListener = addOtherCardListener;
    }

    private void onDialogShown(DialogInterface dialog) {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }
}
