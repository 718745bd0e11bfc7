/*
 * Labelled text-entry row that inflates a layout holding a title, an EditText, a summary line and
 * a right-side image, and stores the EditText in the inherited mEditText field. The setters then
 * change the title, the image and the image's click handler. They use the fields assigned in
 * initView without null checks, so they must be called only after initView has run.
 */
package braneto.view.editview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.v6.R;

public class TableEditView extends EditView {
    private TextView summaryView;
    private TextView titleView;
    private ImageView rightImageView;


    public TextView getSummaryText() {
        return summaryView;
    }

    public TableEditView(@NonNull Context context) {
        this(context, null);
    }

    public TableEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        AppMethodBeat.x(44012);
        // Inflating with this view as the root attaches the layout's children here, which lets the
        // findViewById calls below find them.
        View.inflate(getContext(), R.layout.miui_table_edit_view, this);
        titleView = findViewById(R.id.title);
        mEditText = findViewById(R.id.edit);
        summaryView = findViewById(R.id.summary);
        rightImageView = findViewById(R.id.img);
        // The edit field asks for focus as soon as it is bound, so it is the focused child once
        // the row is built.
        mEditText.requestFocus();
        AppMethodBeat.B(44012);
    }

    public void setRightImageResource(int resId){
        AppMethodBeat.x(44024);
        rightImageView.setImageResource(resId);
        AppMethodBeat.B(44024);
    }

    public void setRightOnClickListener(String contentDescription,OnClickListener l){
        AppMethodBeat.x(44027);
        // The description is set together with the listener so that the clickable image carries
        // accessibility text.
        rightImageView.setContentDescription(contentDescription);
        rightImageView.setOnClickListener(l);
        AppMethodBeat.B(44027);
    }

    public void setTitle(String title) {
        AppMethodBeat.x(44015);
        titleView.setText(title);
        AppMethodBeat.B(44015);
    }

    public void setTitle(@StringRes int resId) {
        AppMethodBeat.x(44017);
        titleView.setText(resId);
        AppMethodBeat.B(44017);
    }
}
