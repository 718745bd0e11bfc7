/*
 * A settings row with a weighted title and a CheckBox. The title comes from the layout's
 * android:text attribute, either as a resource reference or as literal text. setChecked and
 * isChecked pass straight to the box.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.mirec.R;

/**
 * A settings row: its title (the android:text given in the layout) and a check box.
 */
public class PreferenceCheckItem extends LinearLayout {

    private final CheckBox checkBox;

    /**
     * The only constructor takes attributes; when attrs is null the title stays empty.
     */
    public PreferenceCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        if (attrs != null) {
            // This returns 0 when the attribute is literal text or absent; the fallback then reads
            // the raw string, which is null when android:text is absent and leaves the title
            // empty.
            int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (textRes != 0) {
                title.setText(textRes);
            } else {
                title.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
        }
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        // A fixed id, so the box can be looked up by R.id.pref_check_item_checkbox.
        checkBox.setId(R.id.pref_check_item_checkbox);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
