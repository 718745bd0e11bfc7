/*
 * Shows two tappable number lines and reports the number found in the tapped line to a single
 * listener. The child views are inflated in onFinishInflate, so they exist only after the view's
 * own XML has been inflated. The same click listener is then attached to both lines; it extracts a
 * number with a regular expression and calls the listener only when one is found.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimCardView extends LinearLayout {
    private TextView firstView;
    private TextView secondView;
    private View firstDividerView;
    private View secondDividerView;
    private OnSelectedListener selectedListener;

    public SimCardView(Context context) {
        this(context, null);
    }

    public SimCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(72318);
        AppMethodBeat.B(72318);
    }

    /**
     * One shared listener serves both lines, and it reads the text of whichever view was tapped.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            AppMethodBeat.x(72295);
            String numbers = ((TextView) view).getText().toString();
            // The pattern matches a "1" followed by 10 to 12 digits or whitespace characters,
            // taking as many as possible. For "SIM 100 0000 0000" the match is "100 0000 0000",
            // with the spaces kept, and text with no such run reports nothing.
            Pattern pattern = Pattern.compile("1[\\s\\d]{10,12}");
            Matcher matcher = pattern.matcher(numbers);
            if (matcher.find()) {
                numbers = matcher.group();
                if (selectedListener != null) {
                    selectedListener.onSelected(numbers);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.B(72295);
        }

    };

    /**
     * With no listener set, taps are still tracked but no number is reported.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    private void bindClickListeners() {
        AppMethodBeat.x(72325);
        firstView.setOnClickListener(itemClickListener);
        secondView.setOnClickListener(itemClickListener);
        AppMethodBeat.B(72325);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(72322);
        super.onFinishInflate();
        // Inflating into this view appends the layout after any children the XML declared.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.norlatix_sim_card_view, this);
        firstView = view.findViewById(R.id.first);
        secondView = view.findViewById(R.id.second);
        firstDividerView = view.findViewById(R.id.divider_first_scv);
        secondDividerView = view.findViewById(R.id.divider_second_scv);
        bindClickListeners();
        AppMethodBeat.B(72322);
    }

    public interface OnSelectedListener {
        void onSelected(String selectedNumber);
    }
}
