/*
 * Shows a dialog whose message is an HTML-formatted string resource with a highlight color filled
 * in, over a transparent window background, and closes it when the close icon is tapped. onCreate
 * sets the layout before bindViews looks up views, so the views exist when they are searched for.
 * A missing message or close view is skipped rather than failing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;

public class ListInfoDialog extends Dialog {
    public ListInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(42359);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_info_dialog);
        bindViews();
        AppMethodBeat.B(42359);
    }

    private void bindViews() {
        AppMethodBeat.x(42372);
        TextView message = (TextView) findViewById(R.id.dialog_message);
        if (message != null) {
            // The color int is passed as a format argument to the string resource, and
            // Html.fromHtml turns the resulting markup into styled text.
            int importantColor = getContext().getResources().getColor(R.color.list_info_dialog_message_important_color);
            message.setText(Html.fromHtml(getContext().getString(R.string.list_quick_card_dialog_message, importantColor)));
        }
        // Color 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView close = (ImageView)findViewById(R.id.list_info_dialog_close);
        if (close != null) {
            close.setOnClickListener(this::onCloseClick);
        }
        AppMethodBeat.B(42372);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        AppMethodBeat.x(42377);
        dismiss();
        // The click is reported to the SensorsData helper after the dialog is dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(42377);
    }
}
