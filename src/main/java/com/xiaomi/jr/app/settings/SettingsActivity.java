/*
 * Hosts the settings screens in one container. The first fragment comes from the launching intent,
 * or is SettingsFragment by default. Preferences that name a fragment open it on the back stack.
 * titleStack mirrors those entries so back navigation restores the title of the screen below, and
 * the current title is saved across recreation.
 */
package com.xiaomi.jr.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.FragmentHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.permission.PermissionUtil;
import com.xiaomi.jr.scaffold.BaseActivity;

import java.util.Stack;

public class SettingsActivity extends BaseActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /**
     * Holds one title per fragment pushed by onPreferenceStartFragment. It is not written to the
     * saved state, so after recreation it can be empty while back-stack entries remain;
     * onBackPressed then falls back to more_settings.
     */
    private Stack<CharSequence> titleStack = new Stack<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is forwarded to PermissionUtil; other results are left to the base
        // class.
        if (requestCode == 0) {
            PermissionUtil.onPermissionSettingsResult(getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        // A successful pop also drops that screen's title. For example, after popping the only
        // pushed screen the stack is empty and the title returns to more_settings. Only with
        // nothing to pop does the activity set RESULT_CANCELED with the launching intent and
        // close.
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
            return;
        }
        setResult(RESULT_CANCELED, getIntent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // On first creation the class named by fragment_name is instantiated by reflection. Any
        // exception, such as an unknown class name, leaves loadFragment false, so SettingsFragment
        // is shown instead. On recreation the fragment manager restores the fragments itself, and
        // only the saved title is reapplied.
        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra("fragment_name");
            boolean loadFragment = false;
            if (!TextUtils.isEmpty(fragmentName)) {
                try {
                    Object o = Class.forName(fragmentName).newInstance();
                    if (o instanceof BasePreferenceFragment) {
                        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.settings, (BasePreferenceFragment) o, "settings");
                    }
                    setTitle(getIntent().getStringExtra("fragment_title"));
                    loadFragment = true;
                } catch (Exception e) {
                    MifiLog.e("BaseSettingsActivity", "onCreate", e);
                }
            }

            if (!loadFragment) {
                FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.settings, new SettingsFragment(), "settings");
            }
        } else {
            setTitle(savedInstanceState.getCharSequence("title_tag"));
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // The fragment is built from the preference's fragment class name and extras, with caller
        // as its target. commitAllowingStateLoss lets the switch happen even after state was
        // saved. The title is pushed so onBackPressed can pop it.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), pref.getFragment());
        fragment.setArguments(pref.getExtras());
        fragment.setTargetFragment(caller, 0);
        // Replace the existing Fragment with the new Fragment
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.settings, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss();
        CharSequence title = pref.getTitle();
        setTitle(title);
        titleStack.push(title);
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putCharSequence("title_tag", getTitle());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
