/*
 * Backend stand-in, start and configuration area: the splash ad, the app configuration, the
 * update check, agreement updates, the login-device check that the program's start calls and
 * the links of NFC tags (a tag's link answers with a redirect to the page written to the tag) and
 * the app's quality reports. The app configuration's web_features name the operator's own web
 * hosts (the wallet's pages, the payment site's, the code pay's and the wallet home's).
 * Ads, releases, agreements and tags are what the running program (or a test) published through the
 * methods below; answers are computed from them and from the request.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public final class StartApi {
    private static final List<Map<String, Object>> ADS = new CopyOnWriteArrayList<>();
    private static final Map<String, Map<String, Object>> AGREEMENTS = new ConcurrentHashMap<>();
    private static final Map<String, Object> RELEASE = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> GENERAL_CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, Object> FUNCTIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> NFC_TAGS = new ConcurrentHashMap<>();
    private static final Map<String, Object> WEB_FEATURES = new ConcurrentHashMap<>();
    private static final String[] STATIC_RESOURCE_VERSION = {"1"};

    private StartApi() {
    }

    static void register() {
        ownWebFeatures();
        Backend.on("GET", "jr/api/splashScreen", StartApi::splashAds);
        Backend.on("GET", "img/{name}", StartApi::image);
        Backend.on("GET", "v1/appConfig", StartApi::appConfig);
        Backend.on("GET", "jr/app/version/info", StartApi::versionInfo);
        Backend.on("GET", "jr/api/functionConfig", StartApi::functionConfig);
        Backend.on("GET", "jr/api/staticResource/version", request -> ok(STATIC_RESOURCE_VERSION[0]));
        Backend.on("GET", "jr/api/device/queryLoginDevice", StartApi::queryLoginDevice);
        Backend.on("GET", "jr/api/device/syncLoginDevice", StartApi::syncLoginDevice);
        Backend.on("GET", "nfc", StartApi::nfcTag);
        Backend.on("POST", "credit/api/monitor/log", StartApi::qualityReport);
        Backend.on("GET", "jr/api/userSetting/get", StartApi::getUserSetting);
        Backend.on("GET", "jr/api/userSetting/set", StartApi::setUserSetting);
        // The agreement client passes the product code (query) and the agreement id (confirm) as
        // its whole relative URL, so these two routes take any one-segment path.
        Backend.on("GET", "{productCode}", StartApi::agreementUpdate);
        Backend.on("POST", "{agreementId}", StartApi::agreementConfirm);
    }

    /** Publishes a splash ad, shown from startTime to endTime (epoch ms); a prior ad comes first. */
    public static void publishAd(String id, String url, String image, long startTime, long endTime, long duration, boolean prior) {
        ADS.removeIf(ad -> id.equals(ad.get("id")));
        ADS.add(map("id", id, "url", url, "image", image, "startTime", startTime, "endTime", endTime,
                "type", 0, "duration", duration, "prior", prior));
    }

    /** Publishes a new version of the pages' static resources. */
    public static void publishStaticResourceVersion(String version) {
        STATIC_RESOURCE_VERSION[0] = version;
    }

    /** Publishes the newest release; clients with a lower versionCode are offered it. */
    public static void publishRelease(long versionCode, String address, String fileMd5, String explain, boolean force) {
        RELEASE.putAll(map("versionCode", versionCode, "address", address, "fileMd5", fileMd5,
                "upgradeExplain", explain, "force", force));
    }

    /** Publishes a new version of a product's agreements: users who have not confirmed agreementId are asked to. */
    public static void publishAgreement(String productCode, String agreementId, String name, String url, String change) {
        AGREEMENTS.put(productCode, map("agreementId", agreementId, "name", name, "url", url, "change", change));
    }

    /** Writes a tag: its link (nfc?id=tagId) redirects to page. */
    public static void writeNfcTag(String tagId, String page) {
        NFC_TAGS.put(tagId, page);
    }

    /** The general_configs handed to a package with its app configuration. */
    public static void setGeneralConfig(String packageName, String key, Object value) {
        GENERAL_CONFIGS.computeIfAbsent(packageName, k -> new ConcurrentHashMap<>()).put(key, value);
    }

    /**
     * Publishes the features that the function settings list: the label of the "all" switch, then
     * for each group its id, name and "itemId:itemName" entries.
     */
    public static void publishFunctions(String all, List<Map<String, Object>> groups) {
        FUNCTIONS.put("all", all);
        FUNCTIONS.put("categories", groups);
    }

    public static Map<String, Object> functionGroup(String id, String name, String... items) {
        List<Object> list = new ArrayList<>();
        for (String item : items) {
            list.add(map("id", item.substring(0, item.indexOf(':')), "name", item.substring(item.indexOf(':') + 1)));
        }
        return map("id", id, "name", name, "items", list);
    }

    public static void clear() {
        FUNCTIONS.clear();
        ADS.clear();
        AGREEMENTS.clear();
        RELEASE.clear();
        GENERAL_CONFIGS.clear();
        NFC_TAGS.clear();
        ownWebFeatures();
    }

    /** The operator's own web hosts, whose pages may call every feature, as the built-in pay hosts may. */
    private static void ownWebFeatures() {
        WEB_FEATURES.clear();
        for (String host : new String[] {".wallet.example", ".payment.example", ".payments.example", ".payhub.example"}) {
            WEB_FEATURES.put(host, java.util.Collections.singletonList("*:*"));
        }
    }

    private static Object nfcTag(Backend.Request request) {
        String page = NFC_TAGS.get(String.valueOf(request.param("id")));
        return page == null ? Backend.NOT_FOUND : new Backend.Redirect(page);
    }

    private static Object splashAds(Backend.Request request) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : ADS) {
            if ((Long) ad.get("startTime") <= now && now < (Long) ad.get("endTime")) {
                ads.add(ad);
            }
        }
        ads.sort((a, b) -> Boolean.compare((Boolean) b.get("prior"), (Boolean) a.get("prior")));
        return ok(ads);
    }

    /** A small image of one colour, the colour taken from its name, so that ads and pictures show. */
    private static Object image(Backend.Request request) throws java.io.IOException {
        int rgb = request.param("name").hashCode() & 0xFFFFFF;
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
        header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream deflate = new java.util.zip.DeflaterOutputStream(data)) {
            deflate.write(raw);
        }
        chunk(png, "IDAT", data.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws java.io.IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static Object appConfig(Backend.Request request) {
        String packageName = request.param("packageName");
        if (packageName == null || packageName.isEmpty()) {
            return fail(400, "packageName is required");
        }
        Map<String, Object> general = GENERAL_CONFIGS.getOrDefault(packageName, new ConcurrentHashMap<>());
        return ok(map("xiaomi_services", new ArrayList<>(), "insecure_domains", new ArrayList<>(),
                "enable_http_dns", false, "http_dns_domains", new ArrayList<>(),
                "general_configs", general, "web_features", WEB_FEATURES));
    }

    private static Object functionConfig(Backend.Request request) {
        return FUNCTIONS.isEmpty() ? ok(null) : ok(new java.util.LinkedHashMap<>(FUNCTIONS));
    }

    private static Object versionInfo(Backend.Request request) {
        if (RELEASE.isEmpty()) {
            return ok(null);
        }
        long clientVersion = request.number("versionCode", -1);
        if (clientVersion < 0 && request.header("User-Agent") != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("AppVersion/(\\d+)").matcher(request.header("User-Agent"));
            clientVersion = m.find() ? Long.parseLong(m.group(1)) : -1;
        }
        if (clientVersion >= (Long) RELEASE.get("versionCode")) {
            return ok(null);
        }
        Map<String, Object> info = map("force", RELEASE.get("force"), "address", RELEASE.get("address"),
                "fileMd5", RELEASE.get("fileMd5"), "upgradeExplain", RELEASE.get("upgradeExplain"),
                "networkEnvir", request.number("checkType", 0) == 1 ? "wifi" : "all");
        return ok(info);
    }

    private static String device(Backend.Request request) {
        String device = request.param("deviceId");
        if (device == null) {
            device = request.cookies.get("deviceId");
        }
        if (device == null) {
            device = request.header("User-Agent");
        }
        return device == null ? "unknown" : device;
    }

    /** A quality report of the app (QualityMonitor: an event or a log), kept in the sender's records. */
    private static Object qualityReport(Backend.Request request) {
        Backend.record(request.user(), "quality", "category", request.param("category"), "event", request.param("event"),
                "data", request.param("data"), "count", request.param("count"));
        return ok(null);
    }

    /** Records this device as the account's latest login. */
    private static Object syncLoginDevice(Backend.Request request) {
        if (!request.signedIn()) {
            return fail(401, "not signed in");
        }
        String user = request.user();
        long now = System.currentTimeMillis();
        Backend.user(user).put("loginDevice", map("device", device(request),
                "deviceName", request.param("deviceName", device(request)), "time", now));
        Backend.record(user, "login_device", "device", device(request), "time", now);
        return ok(null);
    }

    /** Tells this device whether the account has signed in on another device since. */
    @SuppressWarnings("unchecked")
    private static Object queryLoginDevice(Backend.Request request) {
        if (!request.signedIn()) {
            return fail(401, "not signed in");
        }
        Map<String, Object> latest = (Map<String, Object>) Backend.user(request.user()).get("loginDevice");
        if (latest == null || device(request).equals(latest.get("device"))) {
            return ok(map("isOldDevice", false));
        }
        return ok(map("isOldDevice", true, "timeStamp", String.valueOf(latest.get("time")),
                "deviceName", latest.get("deviceName")));
    }

    private static Object getUserSetting(Backend.Request request) {
        if (!request.signedIn()) {
            return fail(401, "not signed in");
        }
        Object setting = Backend.user(request.user()).get("userSetting");
        return ok(setting == null ? new ConcurrentHashMap<>() : setting);
    }

    private static Object setUserSetting(Backend.Request request) {
        if (!request.signedIn()) {
            return fail(401, "not signed in");
        }
        Map<String, Object> setting = Backend.toMap(request.param("userSetting", ""));
        if (setting == null) {
            return fail(400, "userSetting must be a JSON object");
        }
        Backend.user(request.user()).put("userSetting", setting);
        Backend.record(request.user(), "user_setting", "setting", setting);
        return ok(setting);
    }

    private static Object agreementUpdate(Backend.Request request) {
        Map<String, Object> agreement = AGREEMENTS.get(request.param("productCode"));
        if (agreement == null) {
            return Backend.NOT_FOUND;
        }
        List<String> confirmed = Backend.list(request.user(), "agreements");
        boolean update = !confirmed.contains(agreement.get("agreementId"));
        List<Object> configs = new ArrayList<>();
        configs.add(map("name", agreement.get("name"), "url", agreement.get("url")));
        List<Object> contents = new ArrayList<>();
        contents.add(agreement.get("change"));
        return ok(map("updateFlag", update, "extraInfo", update ? "{1}" : "",
                "privacyProtocolConfigs", update ? configs : new ArrayList<>(), "protocolContents", contents));
    }

    private static Object agreementConfirm(Backend.Request request) {
        String id = request.param("agreementId");
        for (Map<String, Object> agreement : AGREEMENTS.values()) {
            if (id.equals(agreement.get("agreementId"))) {
                List<String> confirmed = Backend.list(request.user(), "agreements");
                if (!confirmed.contains(id)) {
                    confirmed.add(id);
                }
                Backend.record(request.user(), "agreement_confirm", "agreementId", id);
                return ok(null);
            }
        }
        return Backend.NOT_FOUND;
    }
}
