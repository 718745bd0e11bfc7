/*
 * Turns an incoming intent into a navigation and then closes itself without animation. onCreate
 * first lets preHandleIntent turn a push-message intent into a VIEW intent with data and title,
 * and records the start-up URI. It then takes one of three paths. An intent with foreground input,
 * as judged by AiActionManager, is handed to that manager. A VIEW intent that fails the URL check
 * just finishes. Otherwise handleIntentData rewrites the URL with handleEntryUrl, and
 * openDeeplinkEntry opens it externally or as an in-app deeplink in a new task.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cloudconfig.EnvironmentHolder;
import app.misc.UrlAccountParser;
import app.notify.StatTracker;
import app.sensors.SensorsDataManager;

import aiaction.AiActionManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseEntryActivity extends Activity {

    /**
     * When true, onCreate hands the intent to AiActionManager and skips the URL path entirely.
     */
    private boolean isEntryIntent() {
        AppMethodBeat.enter(3016);
        boolean hasForegroundInput = AiActionManager.hasForegroundInput(getIntent());
        AppMethodBeat.exit(3016);
        return hasForegroundInput;
    }

    /**
     * Accepts only an ACTION_VIEW intent with a data URI, and then only if UrlUtils2 accepts the
     * URL string; a false result makes onCreate finish without opening anything.
     */
    private boolean tryOpenViewUrl() {
        AppMethodBeat.enter(3027);
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri url = intent.getData();
        if (!Intent.ACTION_VIEW.equals(action) || url == null) {
            // invalid intent
            AppMethodBeat.exit(3027);
            return false;
        }

        boolean isSafe = UrlUtils2.isSafeViewUrl(this, url.toString());
        AppMethodBeat.exit(3027);
        return isSafe;
    }

    /**
     * External URLs are handed off at once and skip the environment, tracking and from-property
     * steps. Other URLs must resolve to a non-empty string; resolvedUrl only decides whether to go
     * on, and the original url is what gets opened.
     */
    private void openDeeplinkEntry(Activity context, String url, String title) {
        AppMethodBeat.enter(3118);
        if (UrlAccountParser.isExternalUrl(url)) {
            DeeplinkUtils.openExternalUrl(context, url);
            // Each early return calls exit first so every AppMethodBeat.enter with this id is
            // paired with an exit.
            AppMethodBeat.exit(3118);
            return;
        }

        String resolvedUrl = UrlAccountParser.resolveUrl(context, url);
        if (TextUtils.isEmpty(resolvedUrl)) {
            AppMethodBeat.exit(3118);
            return; // 返回就行 不要finish
        }
        // The global environment is taken from the URL's from parameter before the deeplink is
        // opened.
        EnvironmentHolder.setEnvironment(UrlUtils2.getFromParameter(url));

        Bundle options = new Bundle();
        // The target is started in its own new task rather than this entry activity's;
        // start_from_entry marks where the launch came from.
        options.putInt("__mifi_intent_flags", Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        options.putBoolean("start_from_entry", true);

        DeeplinkUtils.openDeeplink(context, title, url, null, options);
        StatTracker.track("entryOpenDeeplink", url);
        onOpenEntryUrl(url);
        AppMethodBeat.exit(3118);
    }

    private void handleIntentData() {
        AppMethodBeat.enter(3062);
        Intent intent = getIntent();
        // The whole intent is logged as an intent-scheme URI before routing.
        MifiLog.d("intent: " + intent.toUri(Intent.URI_INTENT_SCHEME));
        Uri uri = intent.getData();
        String action = intent.getAction();
        // The same VIEW and data check as tryOpenViewUrl, so other intents are ignored here.
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            String url = handleEntryUrl(uri.toString());
            openDeeplinkEntry(this, url, intent.getStringExtra("title"));
        }
        AppMethodBeat.exit(3062);
    }

    private void trackStartUp() {
        AppMethodBeat.enter(3013);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            StatTracker.track("start_up", uri.toString());
        }
        AppMethodBeat.exit(3013);
    }

    /**
     * Rewrites the host for two domain suffixes. For the first suffix, the host is rewritten only
     * when the path is non-empty and not under /app/. For the second suffix, it is always
     * rewritten. In both cases the host's last six characters are replaced by the partner suffix,
     * and path and query are kept. Any other URL, or one without a host, is returned unchanged.
     * Subclasses may override this.
     */
    protected String handleEntryUrl(String urlStr) {
        AppMethodBeat.enter(3090);
        Uri url = Uri.parse(urlStr);
        String resultUrl;
        if(!TextUtils.isEmpty(url.getHost()) && url.getHost().endsWith("api.pay.example")
                && !TextUtils.isEmpty(url.getPath()) && !url.getPath().startsWith("/app/")){
            //替换联合登入域名
            resultUrl = url.buildUpon().authority(url.getHost().substring(0,url.getHost().length()-6)+"partner.example").toString();
        }else if(!TextUtils.isEmpty(url.getHost()) && url.getHost().endsWith("m.pay.example")){
            //替换联合业务域名
            resultUrl = url.buildUpon().authority(url.getHost().substring(0,url.getHost().length()-6)+"partner.example").toString();
        }else{
            resultUrl = urlStr;
        }
        AppMethodBeat.exit(3090);
        return resultUrl;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.enter(3002);
        // preHandleIntent must run first: it may set the action, data and title that trackStartUp,
        // isEntryIntent, tryOpenViewUrl and handleIntentData read.
        preHandleIntent();
        trackStartUp();
        super.onCreate(savedInstanceState);
        if (isEntryIntent()) {
            // The work is skipped if the activity is already finishing; the zero transitions make
            // the close invisible.
            if (!isFinishing()) {
                AiActionManager.handleAiAction(getApplicationContext(), getIntent());
                finish();
                overridePendingTransition(0, 0);
            }
            AppMethodBeat.exit(3002);
            return;
        }

        if (!tryOpenViewUrl()) {
            finish();
            AppMethodBeat.exit(3002);
            return;
        }

        if (!isFinishing()) {
            handleIntentData();
            finish();
            overridePendingTransition(0, 0);
        }
        AppMethodBeat.exit(3002);
    }

    /**
     * Default hook after an in-app deeplink is opened: adds the URL's from parameter to the
     * analytics base properties.
     */
    protected void onOpenEntryUrl(String url) {
        AppMethodBeat.enter(3125);
        String from = UrlUtils2.getFromParameter(url);
        Map<String, String> properties = new HashMap<>();
        properties.put("from",from);
        SensorsDataManager.getInstance().appendBaseProperties(properties);
        AppMethodBeat.exit(3125);
    }

    /**
     * If the intent carries a push message under key_message, the extra must be a MiPushMessage or
     * the cast throws. Its click is reported, and its title and url extras are copied in. When the
     * message has extras, the action becomes VIEW even if url is empty; in that case any existing
     * data is kept.
     */
    protected void preHandleIntent() {
        AppMethodBeat.enter(3041);
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("key_message");
        if (serializable != null) {
            MiPushClient.reportMessageClicked(this, (MiPushMessage) serializable);
            Map<String, String> extras = ((MiPushMessage) serializable).getExtra();
            if (extras != null) {
                intent.setAction(Intent.ACTION_VIEW);
                String title = extras.get("title");
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("title", title);
                }
                String url = extras.get("url");
                if (!TextUtils.isEmpty(url)) {
                    intent.setData(Uri.parse(url));
                }
            }
        }
        AppMethodBeat.exit(3041);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        AppMethodBeat.enter(3138);
        super.onNewIntent(intent);
        // The new intent is only reported to the push tracking helper; routing happens once, in
        // onCreate.
        PushAutoTrackHelper.onNewIntent(this, intent);
        AppMethodBeat.exit(3138);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.onFocusChanged(this, hasFocus);
    }
}
