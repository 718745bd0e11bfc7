/*
 * Base for the app's activities: onCreate registers the theme manager, then runs onPreInflation,
 * the abstract setContentView and onPostInflation in that order, so subclasses do their view setup
 * in these hooks. Both the launch intent and intents delivered to onNewIntent are checked for a
 * push-click flag that records a statistics event. onDestroy removes the theme registration.
 */
package com.xiaomi.mirec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.multipletheme.ThemeManager;
import com.xiaomi.mirec.statistics.O2OStatHelper;

public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is always discarded
        super.onCreate(null);
        ThemeManager.registerMultipleTheme(this);
        inflateView();
    }

    private void inflateView() {
        onPreInflation();
        setContentView();
        onPostInflation();
        clickPushDau(getIntent());
    }

    protected void onPreInflation() {}

    protected abstract void setContentView();

    protected void onPostInflation() {}

    public String getName(){
        // Falls back to the simple class name when getActivityName returns empty, e.g. a subclass
        // with no override reports its own class name.
        return TextUtils.isEmpty(getActivityName()) ? getClass().getSimpleName() : getActivityName();
    }

    String getActivityName() {
        return "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clickPushDau(intent);
    }

    private void clickPushDau(Intent intent) {
        // The event is recorded only when o2o_click_dau is true; a missing extra reads as false.
        boolean clickDau = intent.getBooleanExtra("o2o_click_dau", false);
        if (clickDau) {
            O2OStatHelper.eventTrack(R.string.category_push, R.string.action_click, R.string.name_dau, "{\"docId\":\"auto_push_reddot\"}");
        }
    }

    @Override
    protected void onDestroy() {
        ThemeManager.unregisterMultipleTheme(this);
        super.onDestroy();
    }
}
