/*
 * Sends analytics events, exposure records and session ids to remote services, and keeps per-type
 * local history so the same item is not reported twice for one page path. Event calls build a flat
 * string map with short keys and post it. Exposure calls first drop items whose stock id is
 * already in the history for their type and path, then post the rest as one JSON list and record
 * them. Five in-memory maps, one per dot type, are loaded lazily from files under the app's
 * o2o_history directory and written back whole after each recorded exposure. Each sent map is also
 * handed to the host's ext callback when one is registered.
 */
package com.xiaomi.mirec.statistics;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.callback.NewsFeedsSDK;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.net.CommonServiceProxy;
import com.xiaomi.mirec.net.RecommendServiceProxy;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.FileUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.LimitedSizeArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class O2OStatHelper {
    /**
     * Both values are read once, when this class is first initialised, and keep whatever the UI
     * SDK singleton returned at that moment.
     */
    public static final String APP_ID = NewsFeedsUISDK.getInstance().getAppKey();
    public static final String TOKEN_AUTH = NewsFeedsUISDK.getInstance().getAppSecret();

    /**
     * One history file per dot type that isNotSend and saveHistory track, all kept in the
     * o2oHistory directory.
     */
    private static final String FILE_NAME_EXPOSURE = "exposure_history";
    private static final String FILE_NAME_CLICK = "click_history";
    private static final String FILE_NAME_SUPPORT = "support_history";
    private static final String FILE_NAME_COLLECT = "collect_history";
    private static final String FILE_NAME_SHARE = "share_history";

    /**
     * Set once the matching map has been replaced by its file contents; after that the in-memory
     * map is only written back to the file, never reread.
     */
    private static boolean isExposureHistoryLoad = false;
    private static boolean isClickHistoryLoad = false;
    private static boolean isSupportHistoryLoad = false;
    private static boolean isCollectHistoryLoad = false;
    private static boolean isShareHistoryLoad = false;

    /**
     * Time of the last hot-start event that was actually sent; 0 means none yet, which lets the
     * first call through.
     */
    private static long lastDotStartTime = 0;

    /**
     * For each dot type, maps a page path to the stock ids already reported there. They start
     * empty and are swapped for the file contents on first use, so read them only after the
     * matching load call.
     */
    private static Map<String, LimitedSizeArrayList<String>> exposureMap = new ConcurrentHashMap<>();
    private static Map<String, LimitedSizeArrayList<String>> clickMap = new ConcurrentHashMap<>();
    private static Map<String, LimitedSizeArrayList<String>> supportMap = new ConcurrentHashMap<>();
    private static Map<String, LimitedSizeArrayList<String>> collectMap = new ConcurrentHashMap<>();
    private static Map<String, LimitedSizeArrayList<String>> shareMap = new ConcurrentHashMap<>();

    /**
     * Directory for the five history files, under the app's private files dir; resolving it needs
     * the application context at class init.
     */
    private static File o2oHistory = new File(ApplicationStatus.getApplicationContext().getFilesDir(), "o2o_history");

    /**
     * Fires the request on the io scheduler and ignores the response, only printing errors. The
     * ext callback runs right away on the caller's thread, so it gets the map whether or not the
     * upload later succeeds.
     */
    public static void sendEventTrack(Map<String, String> map) {
        RetrofitServiceFactory.getO2OService().eventTrack(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringResult -> {

                }, throwable -> throwable.printStackTrace());
        doExtCallback(map);
    }



    /**
     * History is saved in doOnNext before the request is made, so an item counts as reported even
     * if the upload then fails. The flatMap ignores m and uses the outer map, which is the same
     * object.
     */
    public static void sendExposure(Map<String, String> map) {
        Observable.just(map).doOnNext(m -> saveHistory(m)).flatMap(m -> RetrofitServiceFactory.getO2OService().exposure(map)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(stringResult -> {

                }, throwable -> throwable.printStackTrace());
        doExtCallback(map);
    }

    /**
     * Resource-id variants: each id goes through getString, where 0 yields null.
     */
    public static void eventTrack(int eventCategory, int eventAction, int eventName, String ext) {
        eventTrack(getString(eventCategory), getString(eventAction), getString(eventName), ext);
    }

    public static void eventTrack(int eventCategory, int eventAction, int eventName, String eventValue, Map<String, String> map) {
        eventTrack(getString(eventCategory), getString(eventAction), getString(eventName), eventValue, map);
    }

    /**
     * With no path, so the event map carries no path key.
     */
    public static void eventTrack(String eventCategory, String eventAction, String eventName, String ext) {
        eventTrack(null, eventCategory, eventAction, eventName, ext);
    }

    public static void eventTrack(String eventCategory, String eventAction, String eventName, String eventValue, Map<String, String> map) {
        eventTrack(null, eventCategory, eventAction, eventName, eventValue, map);
    }


    /**
     * Passes ext as the event value with no extra fields.
     */
    public static void eventTrack(String path, String eventCategory, String eventAction, String eventName, String ext) {
        eventTrack(path, eventCategory, eventAction, eventName, ext, null);
    }

    /**
     * eventValue goes into the ext slot of getEventTrackMap and value is null, so it is sent under
     * e_x and e_v is never set from here. Caller entries are merged only where the key is still
     * free, so they cannot override a key the helper already filled; a map with its own e_c, for
     * example, has that entry ignored.
     */
    public static void eventTrack(String path, String eventCategory, String eventAction, String eventName, String eventValue, Map<String, String> map) {
        Map<String, String> eventTrackMap = getEventTrackMap(path, eventCategory, eventAction, eventName, eventValue, null);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!eventTrackMap.containsKey(entry.getKey())) {
                    eventTrackMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        sendEventTrack(eventTrackMap);
    }

    /**
     * e_c and e_a are put even when null, since HashMap accepts null values; the other keys appear
     * only for non-empty input. Example: a name id of 0 becomes null through getString, so e_n is
     * left out.
     */
    private static Map<String, String> getEventTrackMap(String path, String category, String action, String name, String ext, String value) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(path)) {
            map.put("path", path);
        }
        map.put("e_c", category);
        map.put("e_a", action);
        if (!TextUtils.isEmpty(name)) {
            map.put("e_n", name);
        }
        if (!TextUtils.isEmpty(ext)) {
            map.put("e_x", ext);
        }
        if (!TextUtils.isEmpty(value)) {
            map.put("e_v", value);
        }
        return map;
    }

    /**
     * Wraps a single item so it passes through the same dedupe and batching as a list.
     */
    public static void exposure(String path, String source, O2OExposureParam item) {
        List<O2OExposureParam> items = new ArrayList<>();
        items.add(item);
        exposure(path, source, items);
    }

    public static void exposure(String path, String source, List<O2OExposureParam> items) {
        // On io, each item is checked against history, the survivors are gathered by toList, and
        // an empty list stops the chain. So when every item was already reported, nothing is sent
        // and no ext callback fires; otherwise the survivors go out in one request.
        Observable.fromIterable(items).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(item -> isNotSend(path, item))
                .toList().filter(list -> !list.isEmpty())
                .subscribe(list -> {
                    Map<String, String> map = getMap(path, source, list);
                    sendExposure(map);
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Empty ids are dropped by the filter before any request is made.
     */
    public static void session(String sessionId) {
        Observable.just(sessionId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(ss -> !TextUtils.isEmpty(ss)).subscribe(ss -> {
            // Uses the captured sessionId, the same value as ss.
            sendSession(sessionId);
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Posts the id through the recommend service on io and discards the result; errors are only
     * printed.
     */
    public static void sendSession(String sessionId) {
        RecommendServiceProxy.sendSession(sessionId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(stringResult -> {

                }, throwable -> throwable.printStackTrace());
    }

    // Types: 1 exposure, 2 click, 4 support, 8 collect, 9 share
    private static boolean isNotSend(String path, O2OExposureParam item) {
        // Loads the history for the item's type on first use, then returns true when its stock id
        // is not yet recorded under this path. Types outside the five cases fall through to true,
        // so they are always sent and never deduplicated.
        int type = item.getType();
        switch (type) {
            case O2OStatProxy.DOT_TYPE_EXPOSURE:
                loadExposeMapIfNeeded();
                return !checkHistory(path, item.getStockId(), exposureMap);
            case O2OStatProxy.DOT_TYPE_CLICK:
                loadClickMapIfNeeded();
                return !checkHistory(path, item.getStockId(), clickMap);
            case O2OStatProxy.DOT_TYPE_SUPPORT:
                loadSupportMapIfNeeded();
                return !checkHistory(path, item.getStockId(), supportMap);
            case O2OStatProxy.DOT_TYPE_COLLECT:
                loadCollectMapIfNeeded();
                return !checkHistory(path, item.getStockId(), collectMap);
            case O2OStatProxy.DOT_TYPE_SHARE:
                loadShareMapIfNeeded();
                return !checkHistory(path, item.getStockId(), shareMap);
        }
        return true;
    }

    private static void saveHistory(Map<String, String> map) {
        // Both keys are required, and getMap adds path only when it is non-empty, so exposures
        // without a path are never recorded.
        if (map.containsKey("path") && map.containsKey("rc_items")) {
            String path = map.get("path");
            // The item list is rebuilt from the rc_items JSON that getMap wrote, so type and stock
            // id round-trip through serialisation.
            List<O2OExposureParam> items = GsonUtil.fromJson(map.get("rc_items"), new TypeToken<List<O2OExposureParam>>() {
            }.getType());
            boolean saveExposure = false;
            boolean saveClick = false;
            boolean saveSupport = false;
            boolean saveCollect = false;
            boolean saveShare = false;
            for (O2OExposureParam item : items) {
                // Skips types that have no history map, so every item that gets past this check
                // overwrites the exposureMap placeholder in one of the cases below.
                if (filter(item.getType())) {
                    continue;
                }
                String stockId = item.getStockId();
                Map<String, LimitedSizeArrayList<String>> stockIdMap = exposureMap;
                switch (item.getType()) {
                    case O2OStatProxy.DOT_TYPE_EXPOSURE:
                        loadExposeMapIfNeeded();
                        stockIdMap = exposureMap;
                        saveExposure = true;
                        break;
                    case O2OStatProxy.DOT_TYPE_CLICK:
                        loadClickMapIfNeeded();
                        stockIdMap = clickMap;
                        saveClick = true;
                        break;
                    case O2OStatProxy.DOT_TYPE_SUPPORT:
                        loadSupportMapIfNeeded();
                        stockIdMap = supportMap;
                        saveSupport = true;
                        break;
                    case O2OStatProxy.DOT_TYPE_COLLECT:
                        loadCollectMapIfNeeded();
                        stockIdMap = collectMap;
                        saveCollect = true;
                        break;
                    case O2OStatProxy.DOT_TYPE_SHARE:
                        loadShareMapIfNeeded();
                        stockIdMap = shareMap;
                        saveShare = true;
                        break;
                }
                // Each path's history is created with a limit of 50 entries; the stock id is
                // appended without checking for an existing entry.
                LimitedSizeArrayList<String> historyPaths = stockIdMap.get(path);
                if (historyPaths == null) {
                    historyPaths = new LimitedSizeArrayList<>(50);
                    stockIdMap.put(path, historyPaths);
                }
                historyPaths.add(stockId);
            }

            // Effectively final copies so the lambda can capture them; only maps that gained
            // entries are written.
            boolean finalSaveExposure = saveExposure;
            boolean finalSaveClick = saveClick;
            boolean finalSaveSupport = saveSupport;
            boolean finalSaveCollection = saveCollect;
            boolean finalSaveShare = saveShare;
            // Writing is queued separately on io, so the file can briefly lag the in-memory map;
            // each write dumps the whole map, not just the new ids.
            io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> {
                if (finalSaveExposure) {
                    persist(getExposureHistoryFile(), exposureMap);
                }
                if (finalSaveClick) {
                    persist(getClickHistoryFile(), clickMap);
                }
                if (finalSaveSupport) {
                    persist(getSupportHistoryFile(), supportMap);
                }
                if (finalSaveCollection) {
                    persist(getCollectHistoryFile(), collectMap);
                }
                if (finalSaveShare) {
                    persist(getShareHistoryFile(), shareMap);
                }

            });
        }

    }

    /**
     * Synchronized on the class, like the other loaders and persist, so loads and writes run one
     * at a time. The map reference is replaced, so anything put into the initial empty map would
     * be dropped; each shown caller loads before touching the map.
     */
    private synchronized static void loadExposeMapIfNeeded() {
        if (!isExposureHistoryLoad) {
            exposureMap = getExposureHistoryMap();
            isExposureHistoryLoad = true;
        }
    }

    private synchronized static void loadClickMapIfNeeded() {
        if (!isClickHistoryLoad) {
            clickMap = getClickHistoryMap();
            isClickHistoryLoad = true;
        }
    }

    private synchronized static void loadSupportMapIfNeeded() {
        if (!isSupportHistoryLoad) {
            supportMap = getSupportHistoryMap();
            isSupportHistoryLoad = true;
        }
    }

    private synchronized static void loadCollectMapIfNeeded() {
        if (!isCollectHistoryLoad) {
            collectMap = getCollectHistoryMap();
            isCollectHistoryLoad = true;
        }
    }

    private synchronized static void loadShareMapIfNeeded() {
        if (!isShareHistoryLoad) {
            shareMap = getShareHistoryMap();
            isShareHistoryLoad = true;
        }
    }

    /**
     * Serialises the whole map to JSON and overwrites the file; the class lock keeps this from
     * running alongside a load or another write.
     */
    private synchronized static void persist(File file, Map<String, LimitedSizeArrayList<String>> map) {
        String content = GsonUtil.toJson(map);
        FileUtils.writeFileFromString(file, content);
    }

    private static Map<String, LimitedSizeArrayList<String>> getExposureHistoryMap() {
        return getHistoryMap(getExposureHistoryFile());
    }

    private static Map<String, LimitedSizeArrayList<String>> getClickHistoryMap() {
        return getHistoryMap(getClickHistoryFile());
    }

    private static Map<String, LimitedSizeArrayList<String>> getSupportHistoryMap() {
        return getHistoryMap(getSupportHistoryFile());
    }

    private static Map<String, LimitedSizeArrayList<String>> getCollectHistoryMap() {
        return getHistoryMap(getCollectHistoryFile());
    }

    private static Map<String, LimitedSizeArrayList<String>> getShareHistoryMap() {
        return getHistoryMap(getShareHistoryFile());
    }

    /**
     * A missing or empty file gives an empty map. Malformed JSON is caught and printed, and the
     * empty map made beforehand is returned, so a corrupt file resets that type's history.
     */
    private static Map<String, LimitedSizeArrayList<String>> getHistoryMap(File file) {
        String content = FileUtils.readFile2String(file);
        if (TextUtils.isEmpty(content)) {
            return new ConcurrentHashMap<>();
        }
        Map<String, LimitedSizeArrayList<String>> map = new ConcurrentHashMap<>();
        try {
            map = GsonUtil.fromJson(content, new TypeToken<Map<String, LimitedSizeArrayList<String>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return map;
    }

    private static File getExposureHistoryFile() {
        return getHistoryFile(FILE_NAME_EXPOSURE);
    }

    private static File getClickHistoryFile() {
        return getHistoryFile(FILE_NAME_CLICK);
    }

    private static File getSupportHistoryFile() {
        return getHistoryFile(FILE_NAME_SUPPORT);
    }

    private static File getCollectHistoryFile() {
        return getHistoryFile(FILE_NAME_COLLECT);
    }

    private static File getShareHistoryFile() {
        return getHistoryFile(FILE_NAME_SHARE);
    }

    /**
     * Every history file sits in o2oHistory; this method only builds the path and does not create
     * the directory.
     */
    private static File getHistoryFile(String fileName) {
        return new File(o2oHistory, fileName);
    }

    /**
     * Builds the exposure request: path and eid only when non-empty, and rc_items always, as the
     * JSON array of the items. saveHistory later reads path and rc_items back out of this map.
     */
    private static Map<String, String> getMap(String path, String source, List<O2OExposureParam> items) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(path)) {
            map.put("path", path);
        }
        if (!TextUtils.isEmpty(source)) {
            map.put("eid", source);
        }
        String gsonStr = GsonUtil.toJson(items);
        map.put("rc_items", gsonStr);
        return map;
    }

    /**
     * True only when this path has a list that holds the stock id; for example, path feed with [a,
     * b] gives true for b and false for c, and a path never seen gives false.
     */
    private static boolean checkHistory(String path, String stockId, Map<String, LimitedSizeArrayList<String>> map) {
        return map.containsKey(path) && map.get(path).contains(stockId);
    }

    /**
     * Current session id and the time it was last touched, shared by every caller through static
     * state.
     */
    private static String sessionId = "";
    private static long lastTouchTime = 0;

    /**
     * Creates a 32-char hex id when none exists, and renews it once more than 1800000 ms (30
     * minutes) have passed since lastTouchTime. Reading the id does not refresh lastTouchTime;
     * only renewal or setLastTouchTime does. Example: touched at minute 0 and read at minute 31,
     * the caller gets a new id.
     */
    public static String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = randomHexString(32);
            lastTouchTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - lastTouchTime > 1800000) {
            sessionId = randomHexString(32);
            lastTouchTime = System.currentTimeMillis();
        }
        return sessionId;
    }


    /**
     * Lets callers extend the session: a recent value keeps getSessionId from renewing the id.
     */
    public static void setLastTouchTime(long lastTouchTime) {
        O2OStatHelper.lastTouchTime = lastTouchTime;
    }

    /**
     * Each of the len characters is one digit from nextInt(16), so values run from 0 to f. On any
     * exception it returns an empty string, which makes getSessionId generate again on its next
     * call.
     */
    private static String randomHexString(int len) {
        try {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < len; i++) {
                result.append(Integer.toHexString(new Random().nextInt(16)));
            }
            return result.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Mutable holder that pairs category, action and name with a JSON ext object.
     */
    public static class O2OStatEntity {
        private String category;
        private String action;
        private String name;
        private JsonObject ext;

        public O2OStatEntity(String category, String action, String name, JsonObject ext) {
            this.category = category;
            this.action = action;
            this.name = name;
            this.ext = ext;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public JsonObject getExt() {
            return ext;
        }

        public void setExt(JsonObject ext) {
            this.ext = ext;
        }
    }

    /**
     * Id 0 means no string and maps to null; other ids are resolved through the application
     * context.
     */
    private static String getString(int resid) {
        if (resid == 0) {
            return null;
        }
        return ApplicationStatus.getApplicationContext().getString(resid);
    }

    public static void dotAppHotStart() {
        long currentTimeMillis = System.currentTimeMillis();
        // 30秒内不能重复打开
        if (lastDotStartTime == 0 || (currentTimeMillis - lastDotStartTime) >= 30000) {
            // The time is recorded only when an event is sent, so calls at 0 s, 10 s and 40 s send
            // at 0 s and 40 s.
            lastDotStartTime = currentTimeMillis;
            // ext carries the client eid and the start type as JSON; the eid is then uploaded
            // separately.
            Map<String, String> map = new HashMap<>();
            map.put("client_eid", CommonPref.getEid());
            map.put("start_type", "hot");
            eventTrack("启动", "APP", "应用启动", GsonUtil.toJson(map));
            CommonServiceProxy.uploadEid(CommonPref.getEid());
        }
    }

    public static void dotAppColdStart() {
        // One-shot through the SDK flag: after sending, the flag is cleared, so later calls do
        // nothing until something sets it again.
        if (NewsFeedsUISDK.NEED_DOT_COLD_START) {
            Map<String, String> map = new HashMap<>();
            map.put("client_eid", CommonPref.getEid());
            map.put("start_type", "cold");
            eventTrack("启动", "APP", "应用启动", GsonUtil.toJson(map));
            NewsFeedsUISDK.NEED_DOT_COLD_START = false;
            CommonServiceProxy.uploadEid(CommonPref.getEid());
        }
    }

    public static void dotFirstTimeEnterAppIfNeeded() {
        // The preference defaults to true and is cleared before sending, so the activation event
        // is tried at most once while the preference is kept, even if the upload fails. The empty
        // ext means no e_x key is sent.
        if (CommonPref.getBoolean("first_time_into_app", true)) {
            CommonPref.putBoolean("first_time_into_app", false);
            eventTrack("APP", "激活", "首次激活", "");
        }
    }

    /**
     * Hands the same map to the host's ext callback, if one is registered, on the calling thread.
     */
    private static void doExtCallback(Map<String, String> map) {
        NewsFeedsSDK.ExtCallback ext = NewsFeedsSDK.getInstance().getExtCallback();
        if (ext != null) {
            ext.handleStatistics(map);
        }
    }

    /**
     * True means the type has no history map and should be skipped; only the five dot types give
     * false.
     */
    private static boolean filter(int type) {
        return type != O2OStatProxy.DOT_TYPE_EXPOSURE &&
                type != O2OStatProxy.DOT_TYPE_CLICK &&
                type != O2OStatProxy.DOT_TYPE_SUPPORT &&
                type != O2OStatProxy.DOT_TYPE_COLLECT &&
                type != O2OStatProxy.DOT_TYPE_SHARE;
    }
}
