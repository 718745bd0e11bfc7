/*
 * Renders a bar of three actions, favorite, edit and delete, for one card and reports taps to a
 * handler as integer codes. The constructors inflate the bar's layout into this view and look up
 * its buttons and two separators. setItem then installs the handler and styles the bar for the
 * given CardSummary. ID cards get their own text color, separator color and edit label, other
 * cards white text, and the favorite label flips with the card's defaultCredential flag.
 */
package com.xiaomi.jr.card.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.model.CardSummary;

public class CardFolderManagementBar extends LinearLayout {

    public interface OnClickHandler {
        void onClick(int itemId);
    }
    /**
     * Codes passed to OnClickHandler.onClick: 0 for favorite, 1 for edit, 2 for delete.
     */
    private static final int FAV_CLICKED = 0;
    private static final int EDIT_CLICKED = 1;
    private static final int DELETE_CLICKED = 2;

    private OnClickHandler clickHandler;

    private View root;
    private TextView favButton;
    private TextView editButton;
    private TextView deleteButton;
    private View separator1;
    private View separator2;

    public CardFolderManagementBar(Context context) {
        this(context, null);
    }

    public CardFolderManagementBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFolderManagementBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Button listeners are attached only here, so the buttons do nothing until the first setItem;
     * each later setItem replaces the handler.
     */
    private void setClickHandler(OnClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        favButton.setOnClickListener(this::onFavClicked);
        editButton.setOnClickListener(this::onEditClicked);
        deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    private void initViews(Context context) {
        // With attachToRoot true the layout's views go under this bar and root is the bar itself,
        // so the lookups below search its children.
        root = LayoutInflater.from(context).inflate(R.layout.card_folder_management_bar, this, true);
        favButton = root.findViewById(R.id.fav_button);
        editButton = root.findViewById(R.id.edit_button);
        deleteButton = root.findViewById(R.id.delete_button);
        separator1 = root.findViewById(R.id.separator1);
        separator2 = root.findViewById(R.id.separator2);
    }

    private void onFavClicked(View v) {
        clickHandler.onClick(FAV_CLICKED);
    }

    private void onEditClicked(View v) {
        clickHandler.onClick(EDIT_CLICKED);
    }

    private void onDeleteClicked(View v) {
        clickHandler.onClick(DELETE_CLICKED);
    }

    int resolveColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public void setItem(CardSummary item, OnClickHandler clickHandler) {
        setClickHandler(clickHandler);

        int textColor;
        int separatorColor;
        // textColor and separatorColor hold resource ids at this point; resolveColor turns them
        // into color values below.
        if (item.isIdCard()) {
            textColor = R.color.card_folder_color_99000A1F;
            separatorColor = R.color.card_folder_management_separator_id_card;
            editButton.setText(R.string.management_change_id_card);
        } else {
            textColor = R.color.card_folder_color_white;
            separatorColor = R.color.card_folder_management_separator_other_card;
            editButton.setText(R.string.management_change_other_card);
        }
        if (item.defaultCredential) {
            favButton.setText(R.string.remove_from_fav);
        } else {
            favButton.setText(R.string.management_add_to_fav);
        }
        favButton.setTextColor(resolveColor(textColor));
        editButton.setTextColor(resolveColor(textColor));
        deleteButton.setTextColor(resolveColor(textColor));
        separator1.setBackground(new ColorDrawable(resolveColor(separatorColor)));
        // Both separators share the single ColorDrawable built for separator1, so they always show
        // the same color.
        separator2.setBackground(separator1.getBackground());
    }

}
