package ixnovia.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The date picker that ixnovia's DatePickerDialog shows. */
public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
