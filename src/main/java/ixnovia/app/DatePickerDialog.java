package ixnovia.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ixnovia.widget.DatePicker;

/**
 * A dialog to pick a date. OK reports the picked date to the listener (months from 0); Cancel
 * closes the dialog without a report.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;

    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        datePicker = new DatePicker(context);
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                datePicker.clearFocus();
                listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
