/*
 * Builds and shows a failure alert from an inflated layout, filling in the given title and summary
 * text. The FAQ button either enters the given EntryData through EntryManager or, when that is
 * null, opens a FAQ URL carrying the error code. The close button dismisses the dialog. Each click
 * handler reports the click to SensorsData, and AppMethodBeat.x/B pairs bracket the method and
 * each handler.
 */
package bindcard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BindCardFailureDialog {

    public static void show(
            final BaseFragment fragment,
            String title,
            String summary,
            final int code,
            final EntryData entryData) {
        AppMethodBeat.x(62370);
        FragmentActivity activity = fragment.getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent, so the view is detached until builder.setView hands it to
        // the dialog below.
        View customeView = LayoutInflater.from(activity)
                .inflate(R.layout.norlatix_bind_card_failed, null);

        TextView titleView = customeView.findViewById(R.id.title);
        TextView summaryView = customeView.findViewById(R.id.summary);
        Button faqBtn = customeView.findViewById(R.id.button_faq);
        Button closeBtn = customeView.findViewById(R.id.button_return);

        titleView.setText(title);
        summaryView.setText(summary);

        faqBtn.setOnClickListener(view -> {
            AppMethodBeat.x(62381);
            // A non-null entryData takes precedence, and code is then not used at all.
            if (entryData != null) {
                EntryManager.getInstance().enterFromFragment(fragment, entryData, null, -1);
            } else {
                // Without a target entry, open the bind-card FAQ page with the error code
                String url = "https://app.example?id=norlatix.faq.bindCard&hybrid_up_mode=back#a=error&code="
                        + code;
                // Example: code 1001 yields a URL ending in "#a=error&code=1001".
                EntryManager.getInstance().openUrlFromFragment("norlatix.faq.bindCard", fragment, url,
                        null, -1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.B(62381);
        });

        // With setCancelable(false), the close button below is the way this code dismisses the
        // dialog.
        AlertDialog dialog = builder.setView(customeView).setLayoutType(2)
                .setCancelable(false)
                .create();

        // This listener is set after create() because it needs the dialog reference. The FAQ
        // listener above does not dismiss, so the dialog stays open behind the FAQ page.
        closeBtn.setOnClickListener(v -> {
            AppMethodBeat.x(62372);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(62372);
        });

        dialog.show();
        AppMethodBeat.B(62370);
    }

}
