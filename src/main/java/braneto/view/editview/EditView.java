/*
 * Abstract base for widgets built around a single EditText: subclasses assign the EditText to
 * mEditText, and this class exposes that field and reads its text.
 */
package braneto.view.editview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import braneto.view.WidgetView;

public abstract class EditView extends WidgetView {
    public EditText mEditText;

    public EditText getEditText() {
        return mEditText;
    }

    public String getEditTextContent() {
        // Returns an empty string while no EditText has been assigned, so callers need no null
        // check when the field is unset.
        if (mEditText == null) {
            return "";
        }
        return mEditText.getText().toString();
    }

    public EditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
