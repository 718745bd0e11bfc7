/*
 * Builds a list row by inflating a layout with title, summary, dot and arrow views into this
 * FrameLayout. The constructor copies styled attributes into fields, then updateViews pushes them
 * onto the child views once. Afterwards setTitle and setSummary replace the text in both the field
 * and the view, and setDotVisibility only toggles the dot.
 */
package com.norlatix.balance.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatix.balance.R;

public class ListItemView extends FrameLayout {

    private int titleTextColor;
    private int summaryTextColor;
    private Drawable rightArrowDrawable;
    private boolean showDot;
    private int titleTextSize;
    private int summaryTextSize;

    private TextView titleView;
    private TextView summaryView;
    private ImageView dotView;
    private ImageView rightArrowView;
    private String titleText;
    private String summaryText;

    public ListItemView(Context context) {
        this(context, null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes come from the XML first, then from defStyle as the default style attribute; sizes
     * fall back to dimension resources and colors to 0 when absent.
     */
    public ListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Norlatix_ListItem, defStyle, 0);
        // These sizes are pixel values, so updateViews applies them with COMPLEX_UNIT_PX; passing
        // them as sp would scale them a second time.
        titleTextSize = typedArray.getDimensionPixelOffset(R.styleable.Norlatix_ListItem_titleTextSize,
                getResources().getDimensionPixelOffset(R.dimen.norlatix_text_font_size_list_primary));
        summaryTextSize = typedArray.getDimensionPixelOffset(R.styleable.Norlatix_ListItem_summaryTextSize,
                getResources().getDimensionPixelOffset(R.dimen.norlatix_text_font_size_list_secondary));
        titleTextColor = typedArray.getColor(R.styleable.Norlatix_ListItem_titleTextColor, 0);
        summaryTextColor = typedArray.getColor(R.styleable.Norlatix_ListItem_summaryTextColor, 0);
        showDot = typedArray.getBoolean(R.styleable.Norlatix_ListItem_dot, false);
        rightArrowDrawable = typedArray.getDrawable(R.styleable.Norlatix_ListItem_rightArrow);
        titleText = typedArray.getString(R.styleable.Norlatix_ListItem_titleText);
        summaryText = typedArray.getString(R.styleable.Norlatix_ListItem_summaryText);
        // Recycled before inflation because every attribute needed later has already been copied
        // into fields.
        typedArray.recycle();

        // Children must be inflated and looked up before updateViews, which dereferences titleView
        // and summaryView unconditionally.
        inflate(getContext(), R.layout.norlatix_list_view_item, this);
        titleView = findViewById(R.id.title);
        summaryView = findViewById(R.id.summary);
        dotView = findViewById(R.id.dot);
        rightArrowView = findViewById(R.id.right_arrow);
        updateViews();
    }

    private void updateViews() {
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setText(titleText);

        // Without the dot attribute, the dot image is left as the layout defines it.
        if (showDot) {
            dotView.setImageDrawable(getResources().getDrawable(R.drawable.norlatix_red_dot));
        }

        summaryView.setTextColor(summaryTextColor);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
        summaryView.setText(summaryText);

        // Without a rightArrow attribute, the arrow keeps its layout image.
        if (rightArrowDrawable != null) {
            rightArrowView.setImageDrawable(rightArrowDrawable);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE; it changes only visibility, not the dot
     * image chosen in updateViews.
     */
    public void setDotVisibility(int visibility) {
        if (dotView != null) {
            dotView.setVisibility(visibility);
        }
    }

    /**
     * Stores the text as well as showing it, so summaryText stays consistent with what the view
     * displays.
     */
    public void setSummary(String summary){
        summaryText = summary;
        summaryView.setText(summary);
    }

    public void setTitle(String title){
        titleText = title;
        titleView.setText(title);
    }
}
