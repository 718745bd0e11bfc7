/*
 * Finds and launches app entries of three kinds: local IEntry modules created through
 * ExtensionManager, web URLs opened as deeplinks, and external app intents. Each public enter or
 * open method wraps an Activity or a Fragment in a ContextEnterInterface. It then records an
 * "entry_enter" event through trackEnter and dispatches. enterEntry merges the extras and chooses
 * a path from EntryData.mType. enterApp falls back from the intent to the web URL and then to the
 * app market. getEntry keeps one IEntry per id in a cache guarded by a lock. resolveEntryData is
 * static and turns a URI into EntryData only for three fixed scheme and host pairs.
 */
package com.norlatix.common.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.notify.StatTracker;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.counter.filter.FilterItem;
import app.util.AmountFormatter;
import app.util.BundleJsonUtils;
import app.util.MarketUtils;
import app.util.UrlUtils;
import app.util.WalletLog;
import extension.ExtensionManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.xiaomi.jr.deeplink.DeeplinkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EntryManager {
    private static final String TAG = "EntryManager";

    /**
     * Holds the module definitions that getEntry, getAvailableEntryIds, isEntryHidden and
     * isEntryEnabled all query by id.
     */
    private final ExtensionManager entryRepository;
    /**
     * Holds the IEntry instance created for each id. Failed loads are never stored, so they are
     * attempted again on the next lookup.
     */
    private final Map<String, IEntry> entryCache;

    /**
     * Private constructor, so the only instance is the one built in the static initializer.
     */
    private EntryManager() {
        AppMethodBeat.x(21180);
        entryRepository = ExtensionManager.getInstance();
        entryCache = new HashMap<>();
        AppMethodBeat.B(21180);
    }

    /**
     * The uri must be non-null. The scheme and host are compared exactly, and any other pair
     * returns null without calling EntryFactory.
     */
    public static EntryData resolveEntryData(Context context, Uri uri) {
        EntryData entryData = null;
        AppMethodBeat.x(21503);
        if ((TextUtils.equals(uri.getScheme(), "norlatix") && TextUtils.equals(uri.getHost(), "walletapp"))
                || (TextUtils.equals(uri.getScheme(), "https") && TextUtils.equals(uri.getHost(), "app.wallet.example"))
                || (TextUtils.equals(uri.getScheme(), "http") && TextUtils.equals(uri.getHost(), "staging.app.wallet.example"))) {
            entryData = EntryFactory.fromUri(context, normalizeUri(uri));
        }
        AppMethodBeat.B(21503);
        return entryData;
    }

    /**
     * Rewrites a production-style URI to the production https host, keeping the path and query.
     * For example, a URI with the custom scheme and the walletapp host becomes https on the
     * production host. In a non-debug build, a staging http URI matches neither branch, so null is
     * returned.
     */
    private static Uri normalizeUri(Uri uri) {
        AppMethodBeat.x(21516);
        Uri tempUri = Uri.parse(uri.toString());
        Uri normalizedUri = null;
        // normalizeUri固定传https参数
        if ((TextUtils.equals(tempUri.getScheme(), "norlatix")
                && TextUtils.equals(tempUri.getHost(), "walletapp"))
                || (TextUtils.equals(tempUri.getScheme(), "https")
                && TextUtils.equals(tempUri.getHost(), "app.wallet.example"))) {

            normalizedUri = tempUri.buildUpon()
                    .scheme("https")
                    .authority("app.wallet.example")
                    .build();
        }
        // Debug builds point entries at the staging host
        if (CommonConstants.isDebugFlag) {
            // The URI was not production-style, so only the staging http URI passed by
            // resolveEntryData can reach here. It is rebuilt onto the staging host.
            if (normalizedUri == null) {
                normalizedUri = tempUri.buildUpon()
                        .scheme("http")
                        .authority("staging.app.wallet.example")
                        .build();
            } else {
                // normalizedUri already starts with the production https prefix, so replacing that
                // prefix moves the whole URI to staging and keeps its path and query.
                normalizedUri = Uri.parse(normalizedUri.toString().replaceFirst("https://app.wallet.example",
                        "http://staging.app.wallet.example"));
            }
        }
        AppMethodBeat.B(21516);
        return normalizedUri;
    }

    /**
     * Returns false for null entryData and for a type that no case handles. The event is tracked
     * before dispatch, so it is recorded even when the launch fails.
     */
    private boolean enterEntry(IEntry.ContextEnterInterface contextEnterInterface, EntryData entryData, Bundle extras,
                               int requestCode) {
        boolean result = false;
        AppMethodBeat.x(21299);
        if (entryData == null) {
            AppMethodBeat.B(21299);
            return false;
        }
        Bundle entryExtras = new Bundle();
        if (extras != null) {
            // Caller extras are dropped for WEB entries. This keeps them out of the query string
            // that enterWeb builds from the extras.
            if (!(entryData.mType == EntryData.Type.WEB)) {
                entryExtras.putAll(extras);
            }
        }
        Bundle entryDataExtras = BundleJsonUtils.toBundle(entryData.mExtraData);
        if (entryDataExtras != null) {
            // The entry's own extra data is added after the caller's extras, so on a duplicate key
            // the entry's value wins.
            entryExtras.putAll(entryDataExtras);
        }
        trackEnter(entryData.mId, entryExtras);
        switch (entryData.mType) {
            case LOCAL:
                result = enterLocal(contextEnterInterface, entryData.mId, entryData.mUrl, entryExtras, requestCode);
                break;
            case WEB:
                result = enterWeb(contextEnterInterface, entryData.mId, entryData.mUrl, entryExtras, requestCode);
                break;
            case APP:
                result = enterApp(contextEnterInterface, entryData.mId, entryData.mIntentUri,
                        entryData.mPackageName, entryData.mUrl, entryExtras, requestCode);
                break;
            default:
                break;
        }
        AppMethodBeat.B(21299);
        return result;
    }

    /**
     * Tries three steps in order: start the parsed intent if an activity resolves it, else open
     * url on the web path, else open the market for the package. An explicit packageName takes
     * precedence over the package carried by the intent.
     */
    private boolean enterApp(IEntry.ContextEnterInterface contextEnterInterface, String id, String intentUri, String packageName,
                             String url, Bundle extras, int requestCode) {
        AppMethodBeat.x(21378);
        if (contextEnterInterface == null) {
            AppMethodBeat.B(21378);
            return false;
        }
        if (TextUtils.isEmpty(intentUri)) {
            Log.e(TAG, "enterApp failed intentUri is null");
            AppMethodBeat.B(21378);
            return false;
        }

        try {
            // A null result makes startIntentActivity return false, so control moves on to the web
            // and market fallbacks.
            Intent appEntryIntent = AmountFormatter.parseIntent(intentUri);
            String topPackageName = packageName;
            if (TextUtils.isEmpty(packageName) && appEntryIntent != null) {
                topPackageName = appEntryIntent.getPackage();
            }
            if (startIntentActivity(contextEnterInterface, appEntryIntent, topPackageName, extras, requestCode)) {
                AppMethodBeat.B(21378);
                return true;
            }
            if (!TextUtils.isEmpty(url)) {
                boolean enterWeb = enterWeb(contextEnterInterface, id, url, extras, requestCode);
                AppMethodBeat.B(21378);
                return enterWeb;
            }
            boolean marketUtils = MarketUtils.openMarket(contextEnterInterface, topPackageName, requestCode);
            AppMethodBeat.B(21378);
            return marketUtils;
        } catch (Exception e) {
            Log.e(TAG, "innerEnterApp failed", e);
            AppMethodBeat.B(21378);
            return false;
        }
    }

    /**
     * Returns false for a null interface, an empty id, an unavailable entry, or any exception.
     * When the caller passes extras, this method adds to that same Bundle.
     */
    private boolean enterLocal(IEntry.ContextEnterInterface contextEnterInterface, String id, String originUrl, Bundle extras, int requestCode) {
        boolean enterSuccess = true;
        AppMethodBeat.x(21469);
        if (contextEnterInterface == null) {
            AppMethodBeat.B(21469);
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            AppMethodBeat.B(21469);
            return false;
        }

        try {
            if (extras == null) {
                extras = new Bundle();
            }
            // This can be sEmptyEntry, whose available() is always false, or null when instance
            // creation threw. In the null case the call below throws, and the catch reports
            // failure.
            IEntry entry = getEntry(id);
            if (entry.available(contextEnterInterface.getContext())) {
                // originUrl is used as "url" only when the extras do not already carry a non-empty
                // one. The id-based callers pass null, so nothing is added for them.
                if (TextUtils.isEmpty(extras.getString("url")) && !TextUtils.isEmpty(originUrl)) {
                    extras.putString("url", originUrl);
                }
                entry.enterForResult(contextEnterInterface, extras, requestCode);
            } else {
                enterSuccess = false;
                WalletLog.debugWithTag(TAG, "local entry unavailable : " + id);
            }
        } catch (Exception e) {
            enterSuccess = false;
            Log.e(TAG, "enter failed for id: " + id, e);
        }

        AppMethodBeat.B(21469);
        return enterSuccess;
    }

    private boolean enterWeb(IEntry.ContextEnterInterface contextEnterInterface, String id, String url, Bundle extras, int requestCode) {
        AppMethodBeat.x(21328);
        if (contextEnterInterface == null) {
            AppMethodBeat.B(21328);
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "webApp failed, url is null");
            AppMethodBeat.B(21328);
            return false;
        }

        if (extras == null) {
            extras = new Bundle();
        }
        // The caller's "from" is kept. Without one, the value is "webEntry", which is also what
        // trackEnter would record on later calls.
        if (!extras.containsKey("from")) {
            extras.putString("from", "webEntry");
        }
        // Every extra, including "from", is appended to the URL as a query parameter.
        url = UrlUtils.appendQuery(url, extras);
        Bundle meta = new Bundle();
        meta.putString("id", id);
        // The id and requestCode travel to the deeplink opener in a separate meta Bundle rather
        // than in the URL.
        meta.putInt("__mifi_request_code", requestCode);
        DeeplinkUtils.openDeeplink(contextEnterInterface.getContext(), null, url, null, meta);
        Map<String, String> trackExtraMap = new HashMap<>();
        trackExtraMap.put("context", contextEnterInterface.getContext().getClass().getSimpleName());
        StatTracker.trackEvent("norlatixOpenDeeplink", url, trackExtraMap);
        AppMethodBeat.B(21328);
        // True is returned once the deeplink call comes back, because no result from that call is
        // examined.
        return true;
    }

    private boolean startIntentActivity(IEntry.ContextEnterInterface contextEnterInterface, Intent intent, String packageName, Bundle extras, int requestCode) {
        AppMethodBeat.x(21424);
        if (contextEnterInterface == null) {
            WalletLog.debugWithTag(TAG, "contextEnterInterface is null");
            AppMethodBeat.B(21424);
            return false;
        }
        if (intent == null) {
            WalletLog.debugWithTag(TAG, "intent is null");
            AppMethodBeat.B(21424);
            return false;
        }

        if (extras != null) {
            // The extras are merged into the caller's Intent object.
            intent.putExtras(extras);
        }
        // Android's Intent refuses a package name once a selector is set, so the package is pinned
        // only for intents without a selector.
        if (!TextUtils.isEmpty(packageName) && intent.getSelector() == null) {
            intent.setPackage(packageName);
        }
        boolean result = false;
        PackageManager pm = contextEnterInterface.getContext().getPackageManager();
        // The launch happens only when some activity resolves the intent. Returning false
        // otherwise lets enterApp try its fallbacks.
        if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            contextEnterInterface.enter(intent, requestCode);
            result = true;
            WalletLog.debugWithTag(TAG, "enter called success");
        }
        AppMethodBeat.B(21424);
        return result;
    }

    private void trackEnter(String id, Bundle extras) {
        AppMethodBeat.x(21488);
        // When the extras are null or lack the key, both the ref and the from value are reported
        // as "wallet".
        String miref = "wallet";
        String from = "wallet";
        if (extras != null) {
            miref = extras.getString("miref", "wallet");
            from = extras.getString("from", "wallet");
        }
        PageEventTracker.dispatch(EventBuilder.create()
                .setEventName("entry_enter")
                .putString("entry_id", id)
                .putString("entry_ref", miref)
                .putString("from", from));
        AppMethodBeat.B(21488);
    }

    public boolean enterFromActivity(Activity activity, EntryData entryData, Bundle extras, int requestCode) {
        AppMethodBeat.x(21251);
        if (activity == null) {
            AppMethodBeat.B(21251);
            return false;
        }

        IEntry.ContextEnterInterface contextEnterInterface = new ActivityContextEnter(activity);
        boolean enterEntry = enterEntry(contextEnterInterface, entryData, extras, requestCode);
        AppMethodBeat.B(21251);
        return enterEntry;
    }

    public boolean enterFromFragment(Fragment fragment, EntryData entryData, Bundle extras, int requestCode) {
        AppMethodBeat.x(21258);
        if (fragment == null) {
            AppMethodBeat.B(21258);
            return false;
        }

        IEntry.ContextEnterInterface contextEnterInterface = new FragmentContextEnter(fragment);
        boolean enterEntry = enterEntry(contextEnterInterface, entryData, extras, requestCode);
        AppMethodBeat.B(21258);
        return enterEntry;
    }

    /**
     * Tracks the event here because it calls enterLocal directly and bypasses enterEntry. No
     * origin URL is given, so no "url" extra is injected.
     */
    public boolean enterByIdFromActivity(String id, Activity activity, Bundle extras, int requestCode) {
        AppMethodBeat.x(21431);
        if (activity == null) {
            AppMethodBeat.B(21431);
            return false;
        }

        trackEnter(id, extras);

        IEntry.ContextEnterInterface contextEnterInterface = new ActivityContextEnter(activity);
        boolean enterLocal = enterLocal(contextEnterInterface, id, null, extras, requestCode);
        AppMethodBeat.B(21431);
        return enterLocal;
    }

    public boolean enterByIdFromFragment(String id, Fragment fragment, Bundle extras, int requestCode) {
        AppMethodBeat.x(21436);
        if (fragment == null) {
            AppMethodBeat.B(21436);
            return false;
        }

        trackEnter(id, extras);

        IEntry.ContextEnterInterface contextEnterInterface = new FragmentContextEnter(fragment);
        boolean enterLocal = enterLocal(contextEnterInterface, id, null, extras, requestCode);
        AppMethodBeat.B(21436);
        return enterLocal;
    }

    /**
     * The extras are passed unfiltered, so all of them end up as query parameters on url.
     */
    public boolean openUrlFromActivity(String id, Activity activity, String url, Bundle extras, int requestCode) {
        AppMethodBeat.x(21345);
        if (activity == null) {
            WalletLog.debugWithTag(TAG, "activity is null");
            AppMethodBeat.B(21345);
            return false;
        }

        trackEnter(id, extras);
        IEntry.ContextEnterInterface contextEnterInterface = new ActivityContextEnter(activity);
        boolean enterWeb = enterWeb(contextEnterInterface, id, url, extras, requestCode);
        AppMethodBeat.B(21345);
        return enterWeb;
    }

    public boolean openUrlFromFragment(String id, Fragment fragment, String url, Bundle extras, int requestCode) {
        AppMethodBeat.x(21352);
        if (fragment == null) {
            AppMethodBeat.B(21352);
            return false;
        }

        trackEnter(id, extras);

        IEntry.ContextEnterInterface contextEnterInterface = new FragmentContextEnter(fragment);
        boolean enterWeb = enterWeb(contextEnterInterface, id, url, extras, requestCode);
        AppMethodBeat.B(21352);
        return enterWeb;
    }

    /**
     * Has three outcomes: the cached or newly created entry; sEmptyEntry when the module, its
     * value, or the created instance is missing; or null when creation throws. The whole lookup
     * runs under the cache lock, so two threads cannot create two instances for the same id.
     */
    public IEntry getEntry(String id) {
        AppMethodBeat.x(21204);
        synchronized (entryCache) {
            if (!entryCache.containsKey(id)) {
                FilterItem module = entryRepository.getModule(id);
                if (module == null || module.getValue() == null) {
                    AppMethodBeat.B(21204);
                    // sEmptyEntry is not cached, so a missing module is looked up again on every
                    // call.
                    return sEmptyEntry;
                }

                try {
                    IEntry entry = entryRepository.createInstance(module.getValue(), IEntry.class);
                    if (entry == null) {
                        AppMethodBeat.B(21204);
                        return sEmptyEntry;
                    }
                    entryCache.put(id, entry);
                } catch (Exception e) {
                    Log.d(TAG, "load entry failed", e);
                    AppMethodBeat.B(21204);
                    return null;
                }
            }
            IEntry iEntry = entryCache.get(id);
            AppMethodBeat.B(21204);
            return iEntry;
        }
    }

    /**
     * Includes an id only if its entry is non-null and available. The id added comes from
     * entry.getId(), not from the module name used for the lookup.
     */
    public ArrayList<String> getAvailableEntryIds(Context context) {
        AppMethodBeat.x(21232);
        Set<String> moduleNames = entryRepository.getModuleNames();
        ArrayList<String> availableIds = new ArrayList<>();
        for (String id : moduleNames) {
            IEntry entry = getEntry(id);
            if (entry != null && entry.available(context)) {
                availableIds.add(entry.getId());
            }
        }
        AppMethodBeat.B(21232);
        return availableIds;
    }

    public boolean isEntryAvailable(Context context, String id) {
        AppMethodBeat.x(21475);
        IEntry entry = getEntry(id);
        boolean available = entry != null && entry.available(context);
        AppMethodBeat.B(21475);
        return available;
    }

    public boolean isEntryHidden(String id) {
        AppMethodBeat.x(21246);
        FilterItem module = entryRepository.getModule(id);
        // Hidden means either no module is registered for the id, or the module's isRequired()
        // returns true.
        boolean hidden = module == null || module.isRequired();
        AppMethodBeat.B(21246);
        return hidden;
    }

    public boolean isEntryEnabled(String id) {
        AppMethodBeat.x(21237);
        FilterItem module = entryRepository.getModule(id);
        boolean enabled = module != null && module.isEnabled();
        AppMethodBeat.B(21237);
        return enabled;
    }

    /**
     * The instance is created eagerly at class load, so this method never returns null.
     */
    public static EntryManager getInstance() {
        return sInstance;
    }

    /**
     * Launches with startActivityForResult, so the requestCode result comes back to this activity.
     */
    private static class ActivityContextEnter implements IEntry.ContextEnterInterface {
        private Activity activity;

        public ActivityContextEnter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void enter(Intent intent, int requestCode) {
            AppMethodBeat.x(21109);
            activity.startActivityForResult(intent, requestCode);
            AppMethodBeat.B(21109);
        }

        @Override
        public Context getContext() {
            return activity;
        }
    }

    /**
     * Results of launched activities go to the fragment. The context is the host activity, which
     * is null while the fragment is not attached.
     */
    private static class FragmentContextEnter implements IEntry.ContextEnterInterface {
        private Fragment fragment;

        public FragmentContextEnter(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void enter(Intent intent, int requestCode) {
            AppMethodBeat.x(21156);
            fragment.startActivityForResult(intent, requestCode);
            AppMethodBeat.B(21156);
        }

        @Override
        public Context getContext() {
            AppMethodBeat.x(21152);
            FragmentActivity activity = fragment.getActivity();
            AppMethodBeat.B(21152);
            return activity;
        }
    }

    private final static EntryManager sInstance;
    /**
     * Shared result for ids that have no loadable module. Returning it lets callers call
     * available() without a null check.
     */
    private static IEntry sEmptyEntry;

    static {
        AppMethodBeat.x(21523);
        sInstance = new EntryManager();
        sEmptyEntry = new EmptyEntry();
        AppMethodBeat.B(21523);
    }

    /**
     * Stands in when no entry can be found: it is never available, entering does nothing, and its
     * id is null.
     */
    public static class EmptyEntry implements IEntry {

        @Override
        public boolean available(Context context) {
            return false;
        }

        @Override
        public void enterForResult(ContextEnterInterface contextEnterInterface, Bundle extras, int requestCode) {

        }

        @Override
        public String getId() {
            return null;
        }
    }
}
