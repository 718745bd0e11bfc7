/*
 * Groups child switches under a generated master switch, with a placeholder category between them,
 * and derives the master switch's checked state from the children. Adding a child switch also
 * inserts the master (order 0) and the placeholder (order 1) ahead of it; removing items down to
 * two or fewer takes them out again. Changes on the master and on each child are forwarded to the
 * category's own change listener, which the owning screen sets to decide what a change does.
 * Adding, removing, hiding or checking a child resyncs the master switch.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.MifiLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Preference category that puts a master switch in front of its child switches
 * and keeps the master switch in sync with them.
 */
public class MasterSwitchPreference extends PreferenceCategory {
    /**
     * Generated master switch. Its key is the one both settings fragments use for their
     * master-switch stat events.
     */
    private SwitchPreferenceCompat masterPreference;
    /**
     * Master switch title taken from this category's XML title attribute; empty when none is set.
     */
    private String title = "";
    /**
     * Spacer between the master switch and the children, added and removed together with the
     * master.
     */
    private PreferenceCategory placeholderCategory;

    public MasterSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(9991);
        initMasterSwitch(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.o(9991);
    }

    public MasterSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(9994);
        initMasterSwitch(context, attrs, defStyleAttr, 0);
        AppMethodBeat.o(9994);
    }

    public MasterSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(10000);
        initMasterSwitch(context, attrs, 0, 0);
        AppMethodBeat.o(10000);
    }

    public MasterSwitchPreference(Context context) {
        super(context);
        AppMethodBeat.i(10006);
        initMasterSwitch(context, null, 0, 0);
        AppMethodBeat.o(10006);
    }

    /**
     * Counts the header items before the first child. It is 2 (master and placeholder) once the
     * master is at index 0 and the group holds at least 3 items, else 0. Example: master,
     * placeholder, app, card_folder gives a count of 4 and an offset of 2, so children start at
     * index 2.
     */
    private int getHeaderOffset() {
        AppMethodBeat.i(10078);
        int offset = isMasterSwitchFirst() ? 2 : 0;
        AppMethodBeat.o(10078);
        return offset;
    }

    /**
     * 根据xml设置的属性来自定义一个master_switch的配置
     */
    private void initMasterSwitch(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        AppMethodBeat.i(10013);
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.Preference, defStyleAttr, defStyleRes);
        int titleReference = R.styleable.Preference_title;
        // A resource id wins, then a literal string, then an empty string, so the master switch
        // never gets a null title.
        int resId = a.getResourceId(titleReference, -1);
        title = resId != -1 ? context.getString(resId) : "";
        if (TextUtils.isEmpty(title)) {
            title = a.getString(titleReference);
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
        }
        a.recycle();
        masterPreference = new MiFiSwitchPreferenceCompat(context);
        masterPreference.setKey("switch_preference_master_key");
        masterPreference.setTitle(title);
        masterPreference.setIconSpaceReserved(false);
        masterPreference.setDefaultValue(false);
        // Not persisted, because its state is recomputed from the children rather than stored.
        masterPreference.setPersistent(false);
        // Master changes go to the same category listener as child changes; owners tell them apart
        // with isMasterSwitch.
        masterPreference.setOnPreferenceChangeListener(this::notifyPreferenceChange);
        // Placeholder category placed between the master switch and the children.
        placeholderCategory = new PreferenceCategory(context);
        placeholderCategory.setLayoutResource(R.layout.preference_category_placeholder_layout);
        placeholderCategory.setIconSpaceReserved(false);
        AppMethodBeat.o(10013);
    }

    private boolean isMasterSwitchFirst() {
        AppMethodBeat.i(10072);
        // Requires at least three items, so a group holding only the two headers is treated as
        // having no header.
        boolean result = getPreferenceCount() >= 3 && getPreference(0) == masterPreference;
        AppMethodBeat.o(10072);
        return result;
    }

    /**
     * Forwards a child switch change to this category's change listener.
     *
     * @param preference the child preference
     */
    private boolean dispatchChildChange(Preference preference, Object newValue) {
        // With a listener, its return value decides whether the child toggles. Without one, the
        // change is accepted by returning true.
        AppMethodBeat.i(10061);
        if (getOnPreferenceChangeListener() != null) {
            boolean handle = getOnPreferenceChangeListener().onPreferenceChange(preference, newValue);
            AppMethodBeat.o(10061);
            return handle;
        }
        AppMethodBeat.o(10061);
        return true;
    }

    /**
     * 同步一下主开关的状态.
     */
    private void syncMasterSwitchState() {
        AppMethodBeat.i(10104);
        List<SwitchPreferenceCompat> children = getChildSwitchPreferences();
        final int size = children.size();
        // With no visible, enabled children, the master keeps its current state.
        if (size < 1) {
            AppMethodBeat.o(10104);
            return;
        }
        // The master follows the children only when every counted child agrees: all on gives on,
        // all off gives off, and any mix gives off. Example: app on and card_folder off leaves the
        // master off.
        final boolean headerValue = children.get(0).isChecked();
        boolean changeable = true;
        for (int index = 1; index < size; index++) {
            if (children.get(index).isChecked() != headerValue) {
                changeable = false;
                break;
            }
        }
        if (changeable) {
            if (masterPreference.isChecked() != headerValue) {
                masterPreference.setChecked(headerValue);
            }
        } else if (masterPreference.isChecked()) {
            masterPreference.setChecked(false);
        }
        AppMethodBeat.o(10104);
    }

    /**
     * Adds a child {@link Preference} to this group if the preference does not
     * already exist on this group.
     *
     * @param preference The child {@link Preference} to add.
     * @return True if the preference was added, false otherwise.
     */
    @Override
    public boolean addPreference(@NonNull Preference preference) {
        AppMethodBeat.i(10023);
        if (preference instanceof SwitchPreferenceCompat) {
            // Children are not persisted, and their changes are routed through
            // dispatchChildChange, replacing any listener set before adding.
            preference.setPersistent(false);
            preference.setOnPreferenceChangeListener((preference1, newValue) -> dispatchChildChange(preference1, newValue));
            MifiLog.d("preference key = " + preference.getKey() + " has been override.");
            // An order of count+2 places children after the master (0) and placeholder (1).
            // Example: the first child gets order 2; the headers are then added, so the second
            // child sees a count of 3 and gets order 5.
            preference.setOrder(getPreferenceCount() + 2);
            boolean wasAdded = super.addPreference(preference);
            // The headers are added after each child switch add, also when that child itself was
            // not added.
            if (getPreferenceCount() >= 1) {
                //没有添加的情况就不加
                placeholderCategory.setOrder(1);
                super.addPreference(placeholderCategory);
                masterPreference.setOrder(0);
                super.addPreference(masterPreference);
            }
            if (wasAdded) {
                // Resyncs only when a child actually joined the group.
                syncMasterSwitchState();
            }
            AppMethodBeat.o(10023);
            return wasAdded;
        } else {
            boolean wasAdded = super.addPreference(preference);
            AppMethodBeat.o(10023);
            return wasAdded;
        }
    }

    /**
     * 获取可见且可用的子开关
     */
    public List<SwitchPreferenceCompat> getChildSwitchPreferences() {
        AppMethodBeat.i(10125);
        // Returns only visible, enabled switches past the headers. This list drives the master
        // sync and the lock pattern screen's master fan-out.
        List<SwitchPreferenceCompat> switches = new ArrayList<>();
        int count = getPreferenceCount();
        for (int index = getHeaderOffset(); index < count; index++) {
            Preference preference = getPreference(index);
            if (preference instanceof SwitchPreferenceCompat
                    && preference.isVisible()
                    && preference.isEnabled()) {
                switches.add((SwitchPreferenceCompat) preference);
            }
        }
        AppMethodBeat.o(10125);
        return switches;
    }

    public boolean isMasterSwitch(Preference preference) {
        return preference == masterPreference;
    }

    /**
     * Receives master switch changes and applies the same rule as dispatchChildChange.
     */
    public boolean notifyPreferenceChange(Preference preference, Object newValue) {
        AppMethodBeat.i(10053);
        if (getOnPreferenceChangeListener() != null) {
            boolean handle = getOnPreferenceChangeListener().onPreferenceChange(preference, newValue);
            AppMethodBeat.o(10053);
            return handle;
        }
        AppMethodBeat.o(10053);
        return true;
    }

    public void setChildVisibility(String key, boolean visible) {
        AppMethodBeat.i(10040);
        Preference preference = findPreference(key);
        // Only an actual visibility change resyncs, since a hidden child leaves the list that
        // syncMasterSwitchState reads.
        if (preference != null && preference.isVisible() != visible) {
            preference.setVisible(visible);
            syncMasterSwitchState();
        }
        AppMethodBeat.o(10040);
    }

    public void setChildChecked(String key, boolean checked) {
        AppMethodBeat.i(10085);
        Preference preference = findPreference(key);
        if (preference instanceof SwitchPreferenceCompat) {
            // Hidden or disabled children are left untouched, so their checked state stays as it
            // was and the master is not resynced.
            if (!preference.isVisible() || !preference.isEnabled()) {
                AppMethodBeat.o(10085);
                return;
            }
            ((SwitchPreferenceCompat) preference).setChecked(checked);
            syncMasterSwitchState();
        }
        AppMethodBeat.o(10085);
    }

    @Override
    public boolean removePreference(Preference preference) {
        AppMethodBeat.i(10033);
        if (preference == null) {
            AppMethodBeat.o(10033);
            return false;
        }
        boolean removed = super.removePreference(preference);
        // Two or fewer items left means only the headers or a single item remain, and the headers
        // are then removed. Example: taking app out of master, placeholder, app leaves an empty
        // group.
        if (getPreferenceCount() <= 2) {
            super.removePreference(masterPreference);
            super.removePreference(placeholderCategory);
        }
        if (removed) {
            syncMasterSwitchState();
        }
        AppMethodBeat.o(10033);
        return removed;
    }

    @Override
    public void setEnabled(boolean enabled) {
        AppMethodBeat.i(10045);
        super.setEnabled(enabled);
        int count = getPreferenceCount();
        // Starting at the header offset skips the placeholder, and the master is set separately
        // below. With an offset of 0, the loop covers every item.
        for (int index = getHeaderOffset(); index < count; index++) {
            getPreference(index).setEnabled(enabled);
        }
        masterPreference.setEnabled(enabled);
        AppMethodBeat.o(10045);
    }
}
