/*
 * Backend stand-in, news feed area (com.xiaomi.mirec): the channel feed and the article and video
 * details of the open recommend service. Articles are what a run (or a test) published per
 * channel; feed pages are cut from them per device and channel, a refresh (offset 0) starting
 * over and a load-more (offset -1) going on from the last page served. Search suggestions are the
 * published titles that hold the typed word; the hot words are the words searched for most.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Backend.map;

public final class MirecApi {
    private static final Map<String, List<Map<String, Object>>> CHANNELS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> CURSORS = new ConcurrentHashMap<>();
    /** How often each word was searched for. */
    private static final Map<String, Integer> SEARCHES = new ConcurrentHashMap<>();
    /** The app packages that download ads point at, by package name. */
    private static final Map<String, byte[]> APPS = new ConcurrentHashMap<>();

    private MirecApi() {
    }

    static void register() {
        Backend.on("GET", "api/{channelId}/rec", MirecApi::feed);
        Backend.on("GET", "open/detail", MirecApi::detail);
        Backend.on("GET", "tracker", MirecApi::tracker);
        Backend.on("POST", "track/js/v1.0", MirecApi::adTrack);
        Backend.on("POST", "api/v1/history/add", MirecApi::addHistory);
        Backend.on("GET", "api/v1/history/list", MirecApi::historyList);
        Backend.on("POST", "api/v1/history/delete", MirecApi::deleteHistory);
        Backend.on("POST", "api/v1/history/clear", MirecApi::clearHistory);
        Backend.on("POST", "recommend/user_action/add", MirecApi::userAction);
        Backend.on("POST", "recommend/action/session", MirecApi::userAction);
        Backend.on("GET", "api/v1/search/sug", MirecApi::suggestions);
        Backend.on("GET", "api/v1/search/hot", MirecApi::hotWords);
        Backend.on("GET", "api/v1/{type}/detail", MirecApi::typedDetail);
        Backend.on("POST", "api/v1/channel/upload", MirecApi::uploadChannels);
        Backend.on(null, "mirec/apk/{packageName}",
                request -> APPS.containsKey(request.param("packageName")) ? APPS.get(request.param("packageName")) : Backend.NOT_FOUND);
    }

    static void clear() {
        SEARCHES.clear();
        CHANNELS.clear();
        CURSORS.clear();
        APPS.clear();
    }

    /** Publishes an app package; a download ad's actionUrl is then the URL this returns. */
    public static String publishApp(String packageName, byte[] apk) {
        APPS.put(packageName, apk);
        return Backend.url() + "mirec/apk/" + packageName;
    }

    /** Publishes an article (or video, or atlas) in a channel; its "docid" names it. */
    public static void publish(String channel, Map<String, Object> document) {
        CHANNELS.computeIfAbsent(channel, key -> new CopyOnWriteArrayList<>()).add(document);
    }

    /** The feed's answer: status 1 and return code 0 with one page of documents; status 0 when none are left. */
    private static Object feed(Backend.Request request) {
        String channel = request.param("channelId");
        int count = (int) request.number("count", 10);
        String cursorKey = request.param("imei", "") + "/" + channel;
        int from = request.number("offset", 0) == 0 ? 0 : CURSORS.getOrDefault(cursorKey, 0);
        List<Map<String, Object>> all = CHANNELS.getOrDefault(channel, Collections.emptyList());
        List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
        CURSORS.put(cursorKey, from + page.size());
        Backend.record(request.param("imei", "anonymous"), "mirec.feed", "channel", channel, "from", from, "count", page.size());
        return map("status", page.isEmpty() ? 0 : 1, "returnCode", 0, "count", page.size(),
                "data", Collections.singletonList(map("documents", page)));
    }

    private static String device(Backend.Request request) {
        return "mirec-device:" + request.param("imei", "");
    }

    /** Read history, newest first: a doc read again moves to the top. */
    private static Object addHistory(Backend.Request request) {
        List<Map<String, Object>> history = Backend.list(device(request), "mirec.history");
        String docId = request.param("docId");
        history.removeIf(entry -> docId.equals(entry.get("docId")));
        history.add(0, map("rowKey", Backend.newId("h"), "docId", docId, "time", request.number("time", 0),
                "doc", request.param("doc")));
        return map("status", 200, "data", "");
    }

    private static Object historyList(Backend.Request request) {
        List<Map<String, Object>> history = Backend.list(device(request), "mirec.history");
        int offset = (int) request.number("offset", 0);
        int end = Math.min(history.size(), offset + 10);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> entry : history.subList(Math.min(offset, end), end)) {
            page.add(map("rowKey", entry.get("rowKey"), "doc", entry.get("doc")));
        }
        return map("status", 200, "data", map("list", page, "hasMore", end < history.size()));
    }

    /** rowKeys: the keys to delete, comma separated (a trailing comma is allowed). */
    private static Object deleteHistory(Backend.Request request) {
        List<String> keys = java.util.Arrays.asList(request.param("rowKeys", "").split(","));
        List<Map<String, Object>> history = Backend.list(device(request), "mirec.history");
        history.removeIf(entry -> keys.contains(entry.get("rowKey")));
        return map("status", 200, "data", "");
    }

    private static Object clearHistory(Backend.Request request) {
        Backend.list(device(request), "mirec.history").clear();
        return map("status", 200, "data", "");
    }

    /** How many docs are in the read history of the device with this id. */
    public static int historySize(String imei) {
        return Backend.<Map<String, Object>>list("mirec-device:" + imei, "mirec.history").size();
    }

    /** Likes, dislikes and session reports of the recommend service, kept as records. */
    private static Object userAction(Backend.Request request) {
        Backend.record(device(request), "mirec." + request.path.substring(request.path.indexOf('/') + 1),
                "data", request.param("data", request.param("session_actions")));
        return map("status", 1);
    }

    /** The user's channels after an edit in the channel page (JSON list and version), kept as a record of the device. */
    private static Object uploadChannels(Backend.Request request) {
        Backend.record(device(request), "mirec.channels", "channels", request.param("channels"),
                "version", request.number("version", 0));
        return map("status", 200, "data", "");
    }

    /** The feed's own statistics (exposures, clicks, events): each report is kept as a record of its device. */
    private static Object tracker(Backend.Request request) {
        Backend.record(request.param("did", "anonymous"), "mirec.tracker", "path", request.param("path"),
                "category", request.param("e_c"), "action", request.param("e_a"), "items", request.param("rc_items"));
        return map("status", 200);
    }

    /** An ad's tracking report (its sealed value, time and nonce), kept as a record. */
    private static Object adTrack(Backend.Request request) {
        Backend.record("anonymous", "mirec.adTrack", "value", request.param("value"), "ts", request.param("ts"));
        return map("status", 200);
    }

    /** One document with the other documents of its channel as related ones; status 404 for an unknown doc. */
    private static Object detail(Backend.Request request) {
        Map<String, Object> found = documentWithRelated(request.param("doc_id"));
        if (found == null) {
            return map("status", 404, "data", Collections.emptyList());
        }
        String docId = request.param("doc_id");
        return map("status", 200, "eid", "eid-" + docId, "traceid", "trace-" + docId, "data", Collections.singletonList(found));
    }

    /** The app server's detail of a typed document (an atlas): return code 200 and status 1, status 0 for an unknown doc. */
    private static Object typedDetail(Backend.Request request) {
        String docId = request.param("docId");
        Map<String, Object> found = documentWithRelated(docId);
        return map("status", found == null ? 0 : 1, "returnCode", 200, "eid", "eid-" + docId, "traceid", "trace-" + docId,
                "data", found == null ? Collections.emptyList() : Collections.singletonList(found));
    }

    private static Map<String, Object> documentWithRelated(String docId) {
        for (Map.Entry<String, List<Map<String, Object>>> channel : CHANNELS.entrySet()) {
            for (Map<String, Object> document : channel.getValue()) {
                if (docId != null && docId.equals(document.get("docid"))) {
                    List<Map<String, Object>> related = new ArrayList<>(channel.getValue());
                    related.remove(document);
                    return map("document", document, "related", related);
                }
            }
        }
        return null;
    }

    /** Search suggestions: the titles of the published documents that hold the keyword, at most ten. */
    private static Object suggestions(Backend.Request request) {
        String keyword = request.param("keyword", "");
        if (!keyword.trim().isEmpty()) {
            SEARCHES.merge(keyword.trim(), 1, Integer::sum);
        }
        List<String> titles = new ArrayList<>();
        for (List<Map<String, Object>> channel : CHANNELS.values()) {
            for (Map<String, Object> document : channel) {
                Object title = document.get("title");
                if (title != null && title.toString().contains(keyword) && !titles.contains(title.toString()) && titles.size() < 10) {
                    titles.add(title.toString());
                }
            }
        }
        return map("status", 200, "data", titles);
    }

    /** The hot words: the words searched for most, most first, at most size of them. */
    private static Object hotWords(Backend.Request request) {
        int size = (int) request.number("size", 10);
        List<Map<String, Object>> words = new ArrayList<>();
        SEARCHES.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .limit(size)
                .forEach(entry -> words.add(map("text", entry.getKey())));
        return map("status", 200, "data", words);
    }
}
