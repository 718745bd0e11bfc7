/*
 * A bottom-anchored dialog fragment that shows progress either as a spinner (style 0) or as a
 * horizontal bar (style 1). Setters called before the view exists keep their values in pending
 * fields. For the horizontal style, onCreateView inflates the bar and applyPendingState replays
 * those values into it, after which setters write straight to the bar. In the horizontal style
 * each change also queues a handler message that rewrites the message view as the message text
 * followed by a coloured percentage. setProgressStyle has to be called before onCreate, because
 * the handler is only created there.
 */
package com.miui.supportlite.app;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.NumberFormat;

public class ProgressDialog extends DialogFragment {
    public static final int STYLE_HORIZONTAL = 1;
    public static final int STYLE_SPINNER = 0;
    private DialogInterface.OnCancelListener cancelListener;
    private Drawable indeterminateDrawable;
    private boolean indeterminate;
    /**
     * Pending values hold state until the ProgressBar exists; applyPendingState replays each one
     * only when it is greater than zero.
     */
    private int pendingMax;
    private int pendingProgress;
    /**
     * Increments made before the bar exists add up here and are applied on top of the pending
     * progress, then reset to zero.
     */
    private int pendingProgressIncrement;
    private int pendingSecondaryProgress;
    private int pendingSecondaryProgressIncrement;
    private ProgressBar progressBar;
    /**
     * Only created in onCreate when style is 1, so it stays null for the spinner style.
     */
    private Handler progressHandler;
    private Drawable progressDrawable;
    private String progressNumberFormat;
    private NumberFormat progressPercentFormat;
    private boolean started;
    private int style;
    private TextView messageView;
    /**
     * Kept for both styles; in the horizontal style it is the prefix placed before the percentage
     * text.
     */
    private String messageText;


    /**
     * Starts in spinner style; initDefaults installs a whole-number percent format so the
     * horizontal style shows a percentage by default.
     */
    public ProgressDialog() {
        AppMethodBeat.x(54927);
        this.style = 0;
        initDefaults();
        AppMethodBeat.B(54927);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(54934);
        super.onCreate(savedInstanceState);
        // The fragment instance survives activity recreation, so progressBar can still hold the
        // old bar when onCreateView runs again; onCreateView copies its values before replacing
        // it.
        setRetainInstance(true);
        if (this.style == 1) {
            this.progressHandler = new Handler() {
                @Override // android.os.Handler
                public void handleMessage(Message msg) {
                    AppMethodBeat.x(54888);
                    super.handleMessage(msg);
                    // Progress and max are read back from the bar, so the text reflects the bar's
                    // own clamped values rather than what callers passed.
                    int progress = ProgressDialog.this.progressBar.getProgress();
                    int max = ProgressDialog.this.progressBar.getMax();
                    if (ProgressDialog.this.progressPercentFormat != null) {
                        // For example, progress 30 of max 120 gives 0.25, shown as "25%"; with max
                        // 0 the double division yields NaN or Infinity instead of throwing.
                        double percent = (double) progress / max;
                        SpannableStringBuilder tmp = new SpannableStringBuilder();
                        // The span starts after the message, so only the percentage is coloured:
                        // message "Copying " (8 chars) plus "25%" colours chars 8 to 11.
                        int valueLen = 0;
                        if (!TextUtils.isEmpty(ProgressDialog.this.messageText)) {
                            valueLen = ProgressDialog.this.messageText.length();
                            tmp.append((CharSequence) ProgressDialog.this.messageText);
                        }

                        String format = ProgressDialog.this.progressPercentFormat.format(percent);
                        tmp.append((CharSequence) format);
                        // getActivity() is dereferenced here, so the message has to be handled
                        // while the fragment is attached.
                        tmp.setSpan(new ForegroundColorSpan(ProgressDialog.this.getActivity().getResources().getColor(R.color.miuisupport_progress_percent_color)), valueLen, format.length() + valueLen, 34);
                        if (ProgressDialog.this.messageView != null) {
                            ProgressDialog.this.messageView.setText(tmp);
                        }
                    }
                    AppMethodBeat.B(54888);
                }
            };
        }
        AppMethodBeat.B(54934);
    }

    /**
     * With zero fraction digits, a ratio of 0.256 is formatted as "26%".
     */
    private void initDefaults() {
        AppMethodBeat.x(55004);
        this.progressNumberFormat = "%1d/%2d";
        NumberFormat nf = NumberFormat.getPercentInstance();
        this.progressPercentFormat = nf;
        nf.setMaximumFractionDigits(0);
        AppMethodBeat.B(55004);
    }

    /**
     * Called from onCreateView once progressBar and messageView point at the new views, so every
     * setter below takes its bar branch rather than storing again. Values of zero or below are
     * skipped and the layout's defaults stay. Absolute progress is set before the increment, so
     * pending progress 10 plus a pending increment of 5 leaves the bar at 15.
     */
    private void applyPendingState() {
        AppMethodBeat.x(54990);
        int max = this.pendingMax;
        if (max > 0) {
            setMax(max);
        }
        int progress = this.pendingProgress;
        if (progress > 0) {
            setProgress(progress);
        }
        int secondaryProgress = this.pendingSecondaryProgress;
        if (secondaryProgress > 0) {
            setSecondaryProgress(secondaryProgress);
        }
        int progressIncrement = this.pendingProgressIncrement;
        if (progressIncrement > 0) {
            incrementProgressBy(progressIncrement);
        }
        // Cleared so a later view recreation does not apply the same increment a second time.
        this.pendingProgressIncrement = 0;
        int secondaryIncrement = this.pendingSecondaryProgressIncrement;
        if (secondaryIncrement > 0) {
            incrementSecondaryProgressBy(secondaryIncrement);
        }
        this.pendingSecondaryProgressIncrement = 0;
        // The progress drawable is loaded from this resource unless one was given to
        // setProgressDrawable before the view was created.
        if (this.progressDrawable == null) {
            this.progressDrawable = getActivity().getResources().getDrawable(R.drawable.miuisupport_progressbar_horizontal);
        }
        Drawable loadedDrawable = this.progressDrawable;
        if (loadedDrawable != null) {
            setProgressDrawable(loadedDrawable);
        }
        Drawable drawable = this.indeterminateDrawable;
        if (drawable != null) {
            setIndeterminateDrawable(drawable);
        }
        // With messageView now set, the horizontal style writes the stored text into the view as
        // well.
        String message = this.messageText;
        if (message != null) {
            setMessage(message);
        }
        // Applied even when false, so a bar inflated as indeterminate is switched to the stored
        // mode.
        setIndeterminate(this.indeterminate);
        // Queues the first redraw so the percentage text shows without waiting for a progress
        // change.
        scheduleProgressUpdate();
        AppMethodBeat.B(54990);
    }

    /**
     * Does nothing for the spinner style or before onCreate. It queues a message only when none is
     * pending, so several changes in a row lead to one redraw on the handler's looper thread.
     */
    private void scheduleProgressUpdate() {
        AppMethodBeat.x(55106);
        if (this.style == 1) {
            Handler handler = this.progressHandler;
            if (!(handler == null || handler.hasMessages(0))) {
                this.progressHandler.sendEmptyMessage(0);
            }
        }
        AppMethodBeat.B(55106);
    }

    /**
     * Once the bar exists it is the source of truth; before that the pending value is returned.
     * The same pattern holds for getProgress, getSecondaryProgress and isIndeterminate.
     */
    public int getMax() {
        AppMethodBeat.x(55050);
        if (this.progressBar != null) {
            int max = this.progressBar.getMax();
            AppMethodBeat.B(55050);
            return max;
        }
        int value = this.pendingMax;
        AppMethodBeat.B(55050);
        return value;
    }

    public int getProgress() {
        AppMethodBeat.x(55042);
        if (this.progressBar != null) {
            int progress = this.progressBar.getProgress();
            AppMethodBeat.B(55042);
            return progress;
        }
        int value = this.pendingProgress;
        AppMethodBeat.B(55042);
        return value;
    }

    public int getSecondaryProgress() {
        AppMethodBeat.x(55044);
        if (this.progressBar != null) {
            int secondaryProgress = this.progressBar.getSecondaryProgress();
            AppMethodBeat.B(55044);
            return secondaryProgress;
        }
        int value = this.pendingSecondaryProgress;
        AppMethodBeat.B(55044);
        return value;
    }

    /**
     * Before the view exists, calls add up: +3 then +4 leaves a pending increment of 7, applied
     * once.
     */
    public void incrementProgressBy(int diff) {
        AppMethodBeat.x(55068);
        if (this.progressBar != null) {
            this.progressBar.incrementProgressBy(diff);
            scheduleProgressUpdate();
        } else {
            this.pendingProgressIncrement += diff;
        }
        AppMethodBeat.B(55068);
    }

    public void incrementSecondaryProgressBy(int diff) {
        AppMethodBeat.x(55078);
        if (this.progressBar != null) {
            this.progressBar.incrementSecondaryProgressBy(diff);
            scheduleProgressUpdate();
        } else {
            this.pendingSecondaryProgressIncrement += diff;
        }
        AppMethodBeat.B(55078);
    }

    public boolean isIndeterminate() {
        AppMethodBeat.x(55094);
        if (this.progressBar != null) {
            boolean isIndeterminate = this.progressBar.isIndeterminate();
            AppMethodBeat.B(55094);
            return isIndeterminate;
        }
        boolean value = this.indeterminate;
        AppMethodBeat.B(55094);
        return value;
    }

    /**
     * Each of these lifecycle overrides calls the superclass first and then reports the event to
     * the Sensors Data fragment tracker.
     */
    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.x(55118);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.B(55118);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        AppMethodBeat.x(54995);
        super.onStart();
        this.started = true;
        AppMethodBeat.B(54995);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        AppMethodBeat.x(54999);
        super.onStop();
        this.started = false;
        AppMethodBeat.B(54999);
    }

    /**
     * The framework's own cancel handling runs first, then the optional listener set with
     * setOnCancelListener.
     */
    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onCancel(DialogInterface dialog) {
        AppMethodBeat.x(55115);
        super.onCancel(dialog);
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
        AppMethodBeat.B(55115);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.x(55126);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.B(55126);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.x(55120);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.B(55120);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.x(55130);
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
        AppMethodBeat.B(55130);
    }

    public void setIndeterminate(boolean indeterminate) {
        AppMethodBeat.x(55091);
        if (this.progressBar != null) {
            this.progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
        AppMethodBeat.B(55091);
    }

    public void setIndeterminateDrawable(Drawable drawable) {
        AppMethodBeat.x(55088);
        if (this.progressBar != null) {
            this.progressBar.setIndeterminateDrawable(drawable);
        } else {
            this.indeterminateDrawable = drawable;
        }
        AppMethodBeat.B(55088);
    }

    public void setMax(int max) {
        AppMethodBeat.x(55057);
        if (this.progressBar != null) {
            this.progressBar.setMax(max);
            scheduleProgressUpdate();
        } else {
            this.pendingMax = max;
        }
        AppMethodBeat.B(55057);
    }

    /**
     * The text is always stored, but it reaches the view right away only in the horizontal style
     * once the view exists; the next handler redraw then replaces it with message plus percentage.
     * In the spinner style the stored text is read only in onCreateView, so a later call does not
     * change what is shown.
     */
    public ProgressDialog setMessage(CharSequence message) {
        AppMethodBeat.x(55014);
        if (this.style != 1 || this.messageView == null) {
            this.messageText = message.toString();
        } else {
            this.messageText = message.toString();
            this.messageView.setText(message);
        }
        AppMethodBeat.B(55014);
        return this;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setProgress(int value) {
        AppMethodBeat.x(55024);
        if (this.progressBar != null) {
            this.progressBar.setProgress(value);
            scheduleProgressUpdate();
        } else {
            this.pendingProgress = value;
        }
        AppMethodBeat.B(55024);
    }

    public void setProgressDrawable(Drawable drawable) {
        AppMethodBeat.x(55082);
        if (this.progressBar != null) {
            this.progressBar.setProgressDrawable(drawable);
        } else {
            this.progressDrawable = drawable;
        }
        AppMethodBeat.B(55082);
    }

    public void setProgressNumberFormat(String format) {
        AppMethodBeat.x(55100);
        this.progressNumberFormat = format;
        scheduleProgressUpdate();
        AppMethodBeat.B(55100);
    }

    /**
     * Passing null turns off the percentage text, because the handler skips its rewrite when this
     * format is null.
     */
    public void setProgressPercentFormat(NumberFormat format) {
        AppMethodBeat.x(55102);
        this.progressPercentFormat = format;
        scheduleProgressUpdate();
        AppMethodBeat.B(55102);
    }

    /**
     * Any value other than 1 is treated as the spinner style by onCreate, onCreateView and
     * scheduleProgressUpdate. It must be set before onCreate for the handler to exist.
     */
    public void setProgressStyle(int style) {
        this.style = style;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        AppMethodBeat.x(55036);
        if (this.progressBar != null) {
            this.progressBar.setSecondaryProgress(secondaryProgress);
            scheduleProgressUpdate();
        } else {
            this.pendingSecondaryProgress = secondaryProgress;
        }
        AppMethodBeat.B(55036);
    }

    /**
     * getDialog() must already have a dialog, which DialogFragment creates before it asks for the
     * view.
     */
    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        AppMethodBeat.x(54957);
        Window window = getDialog().getWindow();
        if (this.style == 1) {
            // The window's content view is passed only for layout parameters; with false the
            // framework attaches the returned view itself.
            view = inflater.inflate(R.layout.miuisupport_progress_dialog_horizontal, (ViewGroup) window.findViewById(android.R.id.content), false);
            // On re-creation the old bar's state is copied into the pending fields, then the new
            // bar takes it over through applyPendingState; a max or progress of 0 is not replayed.
            if (this.progressBar != null) {
                this.pendingMax = this.progressBar.getMax();
                this.pendingProgress = this.progressBar.getProgress();
                this.pendingSecondaryProgress = this.progressBar.getSecondaryProgress();
                this.indeterminate = this.progressBar.isIndeterminate();
            }
            this.progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
            this.messageView = (TextView) view.findViewById(R.id.message);
            applyPendingState();
        } else {
            view = inflater.inflate(R.layout.miuisupport_progress_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
            ProgressBar spinnerBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            spinnerBar.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 0.0f;
                }
            });
            ((TextView) view.findViewById(R.id.message)).setText(this.messageText);
        }
        // A transparent window lets the layout's own background show. The background is dimmed by
        // half.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog sits at the bottom of the screen, spans its full width and is as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.5f);
        AppMethodBeat.B(54957);
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.x(55124);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.B(55124);
    }
}
