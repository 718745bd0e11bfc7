package com.xiaomi.jr.app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Opens the settings screen as its link does and taps its rows as a user does. */
final class SettingsTestSupport {
    private SettingsTestSupport() {
    }

    /** The settings screen, on the sub-screen fragmentName (null: the root rows). */
    static SettingsActivity open(String fragmentName, String title) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SettingsActivity.class);
        if (fragmentName != null) {
            intent.putExtra("fragment_name", fragmentName).putExtra("fragment_title", title);
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static BasePreferenceFragment fragment(SettingsActivity activity) {
        return (BasePreferenceFragment) activity.getSupportFragmentManager().findFragmentByTag("settings");
    }

    /** Taps the row of key: scrolls the list to it and clicks its view. */
    static void tap(BasePreferenceFragment fragment, String key) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getListView();
        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) list.getAdapter();
        Preference preference = fragment.findPreference(key);
        int position = adapter.getPreferenceAdapterPosition(preference);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (background work may answer first), up to 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
