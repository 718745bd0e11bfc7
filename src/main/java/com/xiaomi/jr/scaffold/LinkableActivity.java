package com.xiaomi.jr.scaffold;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.NativeInterface;
import com.xiaomi.jr.web.WebFragment;

/**
 * The activity that shows a web page: it hosts one WebFragment with the intent's extras (url,
 * title, page_type...) as its arguments. Without a url there is nothing to show and it closes.
 */
public class LinkableActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = "web_fragment";

    protected WebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            finish();
            return;
        }
        mWebFragment = (WebFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mWebFragment == null) {
            mWebFragment = new WebFragment();
            mWebFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, mWebFragment, FRAGMENT_TAG)
                    .commitNow();
        }
    }

    public WebFragment getWebFragment() {
        return mWebFragment;
    }

    @Override
    public void reload() {
        if (mWebFragment != null) {
            mWebFragment.reload();
        }
    }

    /** A screen that a page's feature opened from this activity hands its result to that feature. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NativeInterface.NativeEvent event = NativeEventRegistry.getEvent(requestCode);
        if (event != null) {
            event.dispatch(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebFragment != null && mWebFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
