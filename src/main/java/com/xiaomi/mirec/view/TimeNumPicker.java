/*
 * Shows hours, minutes and seconds in three text views laid out horizontally. The `tnp_style` XML
 * attribute decides which of two layouts is inflated. The constructor must read that attribute
 * before `init` runs, because `init` uses it to pick the layout and look up the views. `setText`
 * then fills the three views.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.mirec.R;

public class TimeNumPicker extends LinearLayout {

    private int style;
    private TextView hour;
    private TextView minute;
    private TextView second;

    public TimeNumPicker(Context context) {
        this(context, null);
    }

    public TimeNumPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeNumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeNumPicker);
        // When the attribute is absent the value is 0, which leads `init` to the en layout.
        style = typedArray.getInt(R.styleable.TimeNumPicker_tnp_style, 0);
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        init(context);
    }

    private void init(Context context) {
        // Only the value 1 selects the cn layout; 0 and every other value inflate the en layout.
        if (style == 1) {
            LayoutInflater.from(context).inflate(R.layout.time_picker_layout_cn, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.time_picker_layout_en, this);
        }
        // Both layouts must define these three ids, or the fields stay null and `setText` fails.
        hour = (TextView) findViewById(R.id.tv_hour);
        minute = (TextView) findViewById(R.id.tv_minute);
        second = (TextView) findViewById(R.id.tv_second);
    }

    public void setText(String[] times) {
        // Arrays of any other length are ignored, so `{"01","02"}` leaves the previous text in
        // place.
        if (times.length == 3) {
            hour.setText(times[0]);
            minute.setText(times[1]);
            second.setText(times[2]);
        }
    }
}
