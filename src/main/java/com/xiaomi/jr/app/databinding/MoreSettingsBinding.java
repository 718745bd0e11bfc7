/*
 * Looks up the settings screen's views once from the root, sets one click handler on every menu
 * row, and makes the fingerprint switch's enabled state follow an observable state object.
 * setState moves a single property-change callback from the old state to the new one and rebinds
 * at once, so the switch shows the current value even before any change is reported.
 */
package com.xiaomi.jr.app.databinding;

import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.miui.supportlite.widget.SlidingButton;
import com.xiaomi.jr.app.BindingIds;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.settings.MoreSettingsActivity;

/**
 * Binding of R.layout.more_settings_activity, as the data-binding compiler generates it from the
 * layout: its views by id, the click handler on each menu row, and the state's enabled flag on the
 * fingerprint switch.
 */
public class MoreSettingsBinding extends ViewDataBinding {
    /**
     * The rows that share one handler; a row that is not listed here gets no listener, and every
     * listed id must be present in the layout because each one is looked up and given a listener.
     */
    private static final int[] MENU_ITEMS = {R.id.gesture_password, R.id.help, R.id.feedback,
            R.id.user_agreement, R.id.close_account, R.id.version, R.id.privacy, R.id.logout,
            R.id.developer};

    public final View fingerprintSettings;
    public final View fingerprintItem;
    public final SlidingButton fingerprintSwitch;
    public final View personalizedSettings;
    public final SlidingButton personalizedSwitch;

    private MoreSettingsActivity.PersonalizedState state;

    /**
     * Rebinds only for the enabled property, so changes to any other property of the state leave
     * the switch as it is.
     */
    private final Observable.OnPropertyChangedCallback stateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BindingIds.enabled) {
                bindState();
            }
        }
    };

    public MoreSettingsBinding(View root) {
        super(root);
        fingerprintSettings = root.findViewById(R.id.fingerprint_settings);
        fingerprintItem = root.findViewById(R.id.fingerprint_item);
        fingerprintSwitch = root.findViewById(R.id.fingerprint_switch);
        personalizedSettings = root.findViewById(R.id.personalized_settings);
        personalizedSwitch = root.findViewById(R.id.personalized_switch);
    }

    public void setClickHandler(MoreSettingsActivity.MenuClickHandler clickHandler) {
        for (int id : MENU_ITEMS) {
            getRoot().findViewById(id).setOnClickListener(clickHandler == null ? null : clickHandler::onMenuItemClick);
        }
    }

    public void setState(MoreSettingsActivity.PersonalizedState state) {
        // Detaching from the previous state first keeps a replaced state from still driving this
        // switch; passing null leaves the switch disabled.
        if (this.state != null) {
            this.state.removeOnPropertyChangedCallback(stateCallback);
        }
        this.state = state;
        if (state != null) {
            state.addOnPropertyChangedCallback(stateCallback);
        }
        bindState();
    }

    private void bindState() {
        // A missing state counts as disabled.
        fingerprintSwitch.setEnabled(state != null && state.getEnabled());
    }
}
