/*
 * A compound view that pairs a tappable icon with a text label and keeps a boolean checked state,
 * shown by swapping the icon between two drawables. The constructors run initView, which inflates
 * the layout from getLayoutId, wires the icon container's click to a toggle and applies XML
 * attributes. Every state change goes through setChecked, which updates the icon, its content
 * description and the listener together. The checked flag is saved into a Parcel-backed SavedState
 * and restored back through setChecked.
 */
package com.norlatix.counter.component.pub;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.AmountFormatter;
import app.util.WalletLog;

public class NorlatixCheckBox extends LinearLayout {
    private final static String TAG = "NorlatixCheckBox";

    private ImageView icon;
    private TextView content;
    protected View iconContainer;

    private boolean checked;
    /**
     * Fallback drawables, replaced in initView only when the XML supplies both iconResChecked and
     * iconResNormal.
     */
    private int checkedIconRes = R.drawable.miui_pub_radio_check;
    private int uncheckedIconRes = R.drawable.miui_pub_radio_uncheck;
    /**
     * At most one listener; setOnCheckedChangeListener replaces any previous one and null clears
     * it.
     */
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public NorlatixCheckBox(Context context) {
        this(context, null);
    }

    public NorlatixCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorlatixCheckBox(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(79333);
        initView(context, attrs);
        AppMethodBeat.B(79333);
    }

    /**
     * Runs from the constructor, so an overriding getLayoutId runs before any subclass fields are
     * initialized; its layout must hold iv_icon_cb, tv_content_cb and ll_icon_container_cb, or the
     * setup calls below fail on null views.
     */
    private void initView(Context context, AttributeSet attrs) {
        AppMethodBeat.x(79380);
        View self = inflate(context, getLayoutId(), this);
        icon = self.findViewById(R.id.iv_icon_cb);
        content = self.findViewById(R.id.tv_content_cb);

        iconContainer = self.findViewById(R.id.ll_icon_container_cb);
        // Only the icon container toggles the state; taps on the text label are not wired here.
        iconContainer.setOnClickListener(this::onCheckClicked);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NorlatixCheckBox);

            // When absent, the default comes from AmountFormatter.dpToPx with 14.
            int textSize =
                    a.getDimensionPixelSize(
                            R.styleable.NorlatixCheckBox_android_textSize,
                            AmountFormatter.dpToPx(context, 14f));
            // getDimensionPixelSize already yields pixels, so the size is applied in PX to avoid
            // scaling it a second time.
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


            int textColor =
                    a.getColor(R.styleable.NorlatixCheckBox_android_textColor,
                            getResources().getColor(R.color.norlatix_home_action_bar_username_text_color));
            content.setTextColor(textColor);

            int checkedIconRes =
                    a.getResourceId(R.styleable.NorlatixCheckBox_iconResChecked, -1);
            int uncheckedIconRes =
                    a.getResourceId(R.styleable.NorlatixCheckBox_iconResNormal, -1);
            // Both ids must be set; with only one, the default pair is kept so the two icons
            // always match each other.
            if (checkedIconRes > 0 && uncheckedIconRes > 0) {
                this.checkedIconRes = checkedIconRes;
                this.uncheckedIconRes = uncheckedIconRes;
            }
            // The checked field starts false, so a later setChecked(false) changes nothing and
            // this line is what shows the unchecked icon.
            icon.setImageResource(this.uncheckedIconRes);

            int iconSize =
                    a.getDimensionPixelSize(R.styleable.NorlatixCheckBox_iconSize,
                            AmountFormatter.dpToPx(context, 14f));
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
            icon.setLayoutParams(layoutParams);

            // Defaults to true, so a checkbox declared without android:checked starts checked.
            boolean checked =
                    a.getBoolean(R.styleable.NorlatixCheckBox_android_checked, true);
            setChecked(checked);

            // A value of 0, the default, leaves the TextView's own line limit in place.
            int maxLines =
                    a.getInt(R.styleable.NorlatixCheckBox_android_maxLines, 0);
            if (maxLines > 0) {
                content.setMaxLines(maxLines);
            }

            a.recycle();
        } else {
            // Without attributes the box also starts checked; no listener can be set yet, so no
            // callback fires.
            setChecked(true);
        }
        AppMethodBeat.B(79380);
    }

    /**
     * Subclasses may override this to supply another layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.norlatix_checkbox;
    }

    @SensorsDataInstrumented
    private void onCheckClicked(View v) {
        AppMethodBeat.x(79475);
        WalletLog.debugWithTag(TAG, "check button clicked");
        // Routing the toggle through setChecked means a tap updates the icon and notifies the
        // listener.
        setChecked(!isChecked());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(79475);
    }

    public int getSelectionEnd() {
        AppMethodBeat.x(79442);
        int selectionEnd = content.getSelectionEnd();
        AppMethodBeat.B(79442);
        return selectionEnd;
    }

    public int getSelectionStart() {
        AppMethodBeat.x(79439);
        int selectionStart = content.getSelectionStart();
        AppMethodBeat.B(79439);
        return selectionStart;
    }

    public CharSequence getText() {
        AppMethodBeat.x(79404);
        CharSequence text = content.getText();
        AppMethodBeat.B(79404);
        return text;
    }

    /**
     * TextView returns null here until the label has been laid out.
     */
    public Layout getTextLayout() {
        AppMethodBeat.x(79414);
        Layout layout = content.getLayout();
        AppMethodBeat.B(79414);
        return layout;
    }

    /**
     * Reports only the icon's visibility, which showCheckButton keeps in step with its container.
     */
    public boolean hasCheckBox() {
        AppMethodBeat.x(79428);
        boolean visible = icon.getVisibility() == VISIBLE;
        AppMethodBeat.B(79428);
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * As with any View, this runs only when the view has an id that Android used to save its
     * state.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        AppMethodBeat.x(79465);
        super.onRestoreInstanceState(state);
        // Any other state type is left to the superclass and the current checked value is kept.
        if (state instanceof SavedState) {
            setChecked(((SavedState)state).checked);
        }
        AppMethodBeat.B(79465);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        AppMethodBeat.x(79456);
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = checked;
        AppMethodBeat.B(79456);
        return ss;
    }

    /**
     * Does nothing when the value is unchanged, so repeated calls never re-notify the listener; a
     * real change (from a tap, code or state restore) updates the drawable and the accessibility
     * text before calling the listener with the new value.
     */
    public void setChecked(boolean checked) {
        AppMethodBeat.x(79398);
        if (this.checked != checked) {
            this.checked = checked;
            icon.setImageResource(checked ? checkedIconRes : uncheckedIconRes);
            icon.setContentDescription(getResources().getString(this.checked ? R.string.norlatix_cb_checked : R.string.norlatix_cb_not_checked));
            if (listener != null) {
                listener.onCheckedChanged(isChecked());
            }
        }
        AppMethodBeat.B(79398);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        AppMethodBeat.x(79419);
        content.setEllipsize(where);
        AppMethodBeat.B(79419);
    }

    public void setHighlightColor(int color) {
        AppMethodBeat.x(79446);
        content.setHighlightColor(color);
        AppMethodBeat.B(79446);
    }

    public void setMaxLines(int maxLines) {
        AppMethodBeat.x(79408);
        content.setMaxLines(maxLines);
        AppMethodBeat.B(79408);
    }

    public void setMovementMethod(MovementMethod movement) {
        AppMethodBeat.x(79444);
        content.setMovementMethod(movement);
        AppMethodBeat.B(79444);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        AppMethodBeat.x(79425);
        content.setText(text);
        AppMethodBeat.B(79425);
    }

    /**
     * Hiding uses GONE, so the freed space is given to the text label.
     */
    public void showCheckButton(boolean show) {
        AppMethodBeat.x(79436);
        icon.setVisibility(show ? VISIBLE : GONE);
        // The container is the icon's tap target: it goes with the icon.
        iconContainer.setVisibility(show ? VISIBLE : GONE);
        AppMethodBeat.B(79436);
    }

    /**
     * Carries the checked flag alongside the superclass view state across configuration changes
     * and process recreation.
     */
    private static class SavedState extends BaseSavedState {
        boolean checked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The superclass state is written first; SavedState(Parcel) reads fields back in this same
         * order, so both must change together.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            AppMethodBeat.x(79303);
            super.writeToParcel(out, flags);
            // Stored as an int: 1 for checked, 0 for unchecked.
            out.writeInt(checked ? 1 : 0);
            AppMethodBeat.B(79303);
        }

        /**
         * The Parcelable machinery looks up this static field to rebuild SavedState instances from
         * a Parcel.
         */
        public static final Creator<SavedState> CREATOR;

        static {
            AppMethodBeat.x(79305);
            CREATOR = new Creator<SavedState>() {
                @Override
                public SavedState createFromParcel(Parcel source) {
                    AppMethodBeat.x(79272);
                    SavedState state = new SavedState(source);
                    AppMethodBeat.B(79272);
                    return state;
                }

                @Override
                public SavedState[] newArray(int size) {
                    AppMethodBeat.x(79275);
                    SavedState[] states = new SavedState[size];
                    AppMethodBeat.B(79275);
                    return states;
                }
            };
            AppMethodBeat.B(79305);
        }

        /**
         * Reads the superclass state before the flag, matching the write order; any non-zero int
         * counts as checked.
         */
        public SavedState(Parcel in) {
            super(in);
            AppMethodBeat.x(79293);
            checked = in.readInt() != 0;
            AppMethodBeat.B(79293);
        }
    }
}
