/*
 * Backend stand-in, card folder and scanner area: the scan-pay whitelist (the domains whose
 * codes the scanner hands to the pay app), and the user's card folder: cards kept as the app
 * encrypted them (its info and its wrapped secret key), listed in order with the default first,
 * fetched, deleted and marked default, added and edited (multipart: the info, the photos, and for a
 * new secret key its wrapped form) with their photos served back as the app sent them; and the
 * quick-card module entry of the card folder page.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class CardFolderApi {
    static final int ERR_CARD_NOT_EXIST = 202;
    static final int ERR_NOT_LOGIN = 101;
    static final int ERR_PARAM_INVALID = 200;
    /** The scan-pay domains this server publishes. */
    private static final List<String> SCAN_PAY_DOMAINS = new ArrayList<>();
    /** The photos the app uploaded, by image id, as it encrypted them. */
    private static final Map<String, byte[]> IMAGES = new java.util.concurrent.ConcurrentHashMap<>();

    private CardFolderApi() {
    }

    static void register() {
        clear();
        Backend.on("GET", "jr/api/domain/v1/queryWhiteList", request -> Backend.ok(new ArrayList<>(SCAN_PAY_DOMAINS)));
        Backend.on("GET", "cf/app/credential/list", CardFolderApi::list);
        Backend.on("GET", "cf/app/credential/get", CardFolderApi::get);
        Backend.on("GET", "cf/app/credential/delete", CardFolderApi::delete);
        Backend.on("POST", "cf/app/credential/updateDefault", CardFolderApi::updateDefault);
        Backend.on("POST", "cf/app/credential/add", CardFolderApi::add);
        Backend.on("POST", "cf/app/credential/edit", CardFolderApi::edit);
        Backend.on("GET", "cf/app/credential/getImage", request -> {
            byte[] image = IMAGES.get(request.param("imageId", ""));
            return image == null ? Backend.fail(ERR_CARD_NOT_EXIST, "image not exist") : image;
        });
        Backend.on("GET", "jr/api/v2/queryModuleCTAInfo", request -> Backend.ok(Backend.map(
                "tabId", "app" + request.param("appId") + "_page" + request.param("pageId"),
                "fId", request.param("moduleType"))));
    }

    static void clear() {
        IMAGES.clear();
        SCAN_PAY_DOMAINS.clear();
        SCAN_PAY_DOMAINS.addAll(Arrays.asList("https://pay.scan.example/", "https://qr.unionpay.example/"));
    }

    /** The user's cards. A test or an add keeps a card here as the app sent it. */
    public static List<Map<String, Object>> cards(String user) {
        return Backend.list(user, "folderCards");
    }

    /** Keeps a card for the user: its type, its encrypted info and wrapped secret key, its images. */
    public static Map<String, Object> keep(String user, String type, String commentInfo, String secretKey, String imageIds) {
        Map<String, Object> card = Backend.map("credentialId", Backend.newId("cf"), "credentialType", type,
                "commentInfo", commentInfo, "secretKey", secretKey, "imageIdList", imageIds,
                "defaultCredential", false, "orderNum", cards(user).size(), "channel", "app", "authStatus", 0);
        cards(user).add(card);
        return card;
    }

    private static Map<String, Object> find(String user, String id) {
        for (Map<String, Object> card : cards(user)) {
            if (card.get("credentialId").equals(id)) {
                return card;
            }
        }
        return null;
    }

    private static Object list(Backend.Request request) {
        if (!request.signedIn()) {
            return Backend.fail(ERR_NOT_LOGIN, "not login");
        }
        List<Map<String, Object>> sorted = new ArrayList<>(cards(request.user()));
        sorted.sort((a, b) -> Boolean.compare((Boolean) b.get("defaultCredential"), (Boolean) a.get("defaultCredential")));
        return Backend.ok(sorted);
    }

    private static Object get(Backend.Request request) {
        Map<String, Object> card = find(request.user(), request.param("id"));
        return card == null ? Backend.fail(ERR_CARD_NOT_EXIST, "card not exist") : Backend.ok(card);
    }

    private static Object delete(Backend.Request request) {
        Map<String, Object> card = find(request.user(), request.param("id"));
        if (card == null) {
            return Backend.fail(ERR_CARD_NOT_EXIST, "card not exist");
        }
        cards(request.user()).remove(card);
        return Backend.ok(true);
    }

    private static Object updateDefault(Backend.Request request) {
        boolean status = Boolean.parseBoolean(request.param("status"));
        List<Map<String, Object>> changed = new ArrayList<>();
        for (String id : request.param("idList", "").split(",")) {
            Map<String, Object> card = find(request.user(), id.trim());
            if (card == null) {
                return Backend.fail(ERR_CARD_NOT_EXIST, "card not exist");
            }
            changed.add(card);
        }
        for (Map<String, Object> card : changed) {
            card.put("defaultCredential", status);
        }
        return Backend.ok(true);
    }

    /** Keeps the request's photos and answers their ids, comma separated ("" for none). */
    private static String keepImages(Backend.Request request) {
        List<String> ids = new ArrayList<>();
        for (byte[] image : request.files.getOrDefault("img", new ArrayList<>())) {
            String id = Backend.newId("img");
            IMAGES.put(id, image);
            ids.add(id);
        }
        return String.join(",", ids);
    }

    private static Object add(Backend.Request request) {
        if (!request.signedIn()) {
            return Backend.fail(ERR_NOT_LOGIN, "not login");
        }
        String secretKey = request.param("secretKey");
        String commentInfo = request.param("commentInfo");
        if (secretKey == null || commentInfo == null || request.param("credentialType") == null) {
            return Backend.fail(ERR_PARAM_INVALID, "param invalid");
        }
        Map<String, Object> card = keep(request.user(), request.param("credentialType"), commentInfo, secretKey,
                keepImages(request));
        card.put("channel", request.param("channel", "app"));
        card.put("authStatus", (int) request.number("authStatus", 0));
        return Backend.ok(card);
    }

    private static Object edit(Backend.Request request) {
        Map<String, Object> card = find(request.user(), request.param("id", ""));
        if (card == null) {
            return Backend.fail(ERR_CARD_NOT_EXIST, "card not exist");
        }
        if (request.param("commentInfo") == null) {
            return Backend.fail(ERR_PARAM_INVALID, "param invalid");
        }
        card.put("commentInfo", request.param("commentInfo"));
        if (request.param("secretKey") != null) {
            card.put("secretKey", request.param("secretKey"));
        }
        String images = keepImages(request);
        if (!images.isEmpty()) {
            card.put("imageIdList", images);
        }
        return Backend.ok(card);
    }
}
