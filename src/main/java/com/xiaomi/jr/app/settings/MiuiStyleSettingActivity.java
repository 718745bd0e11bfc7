/*
 * Hosts the settings screen: a root SettingsFragment is added once, and each preference that names
 * a fragment replaces it in the same container and is pushed onto the back stack. A title stack
 * runs alongside the fragment back stack so the window title can follow back navigation. Both the
 * current title and that stack are saved to the instance state bundle and restored from it on
 * recreation.
 */
package com.xiaomi.jr.app.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.norlatix.wallet.miui.MiuiStyleActivity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.base.settings.CaringModeUtils;
import com.xiaomi.jr.base.settings.SettingsUtils;
import com.xiaomi.jr.common.utils.FragmentUtils;
import com.xiaomi.jr.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity which holds setting fragment
 */
public class MiuiStyleSettingActivity extends MiuiStyleActivity implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Titles of the pushed preference screens, newest on top; the root title is never pushed, so
     * an empty stack means the root screen is showing.
     */
    private Stack<CharSequence> titleStack = new Stack<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the caring-mode or normal preference
        // style applies to everything inflated afterwards.
        applyTheme();
        super.onCreate(savedInstanceState);

        // Only on a fresh start; after recreation the fragment manager restores the fragments
        // itself, so adding here too would stack a second copy.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), R.id.fragment_content, new SettingsFragment(), "settings");
            setTitle(R.string.more_settings);
        } else {
            setTitle(savedInstanceState.getCharSequence("title_tag"));
            ArrayList<CharSequence> savedTitles = savedInstanceState.getCharSequenceArrayList("title_stack");
            if (savedTitles != null) {
                titleStack.addAll(savedTitles);
            }
        }
        braneto.c.a_2.a(this, SettingsUtils.getCurrentMode(this));
    }

    @Override
    public void onBackPressed() {
        // Pops one settings screen if the back stack has any, drops its title, and shows the title
        // beneath it or the root title; with nothing to pop, back is handled as usual.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            if (titleStack.isEmpty()) {
                setTitle(R.string.more_settings);
            } else {
                titleStack.pop();
                if (titleStack.isEmpty()) {
                    setTitle(R.string.more_settings);
                } else {
                    setTitle(titleStack.peek());
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("title_tag", getTitle());
        outState.putCharSequenceArrayList("title_stack", new ArrayList<>(titleStack));
    }

    private void applyTheme() {
        setTheme(CaringModeUtils.isCaringMode(this) ? R.style.Mifi_Theme_Light_Preference_Miui_CaringMode : R.style.Mifi_Theme_Light_Preference_Miui);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Instantiate the new Fragment
        final Bundle args = pref.getExtras();
        // The fragment class named by the preference is built through the fragment factory and
        // receives the preference's extras as its arguments.
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory().
                instantiate(
                        getClassLoader(),
                        pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        // Replace the existing Fragment with the new Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();

        // Each pushed screen shows the preference's title and records it, so that onBackPressed
        // can restore the title beneath it.
        setTitle(pref.getTitle());
        titleStack.push(pref.getTitle());
        updateBackButton(true);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            PermissionUtils.refreshPermissions(getApplicationContext());
        }
    }
}
