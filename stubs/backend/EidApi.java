/*
 * Backend stand-in, face check and eID area: the generic face check that the liveness component
 * runs (its permission for a pass the server handed out, the route to a detector, the commit of
 * a detection), and the eID endpoints (authorization of the face check, binding the identity
 * after it, statistics dots). Face checks live in memory by process id.
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class EidApi {
    static final int FACE_AUTH_NEEDED = 200009;
    static final int FACE_FAILED = 200006;
    static final int CERT_DENIED = 4001;
    static final int CERT_UNKNOWN_PROCESS = 4002;
    static final int CERT_LIVENESS_FAILED = 4003;
    static final int FACEPP_DETECTOR = 2;
    static final int PROCESS_OPENED = 200001;

    /** Face checks by process id: the partner, the biz token handed to the detector, the pass after success. */
    private static final Map<String, Map<String, Object>> CHECKS = new ConcurrentHashMap<>();
    /** eID face processes by process id: user, carrier serial, the face check's pass. */
    static final Map<String, Map<String, Object>> EID = new ConcurrentHashMap<>();

    private EidApi() {
    }

    static void register() {
        for (String v : new String[]{"face/v2/", "face/v3/"}) {
            Backend.on("POST", v + "getPermissionSDK", EidApi::permission);
            Backend.on("POST", v + "commitSDK", EidApi::commit);
        }
        Backend.on("GET", "face/getRouteSDK", EidApi::route);
        Backend.on("POST", "face/v3/getRouteSDK", EidApi::route);
        Backend.on("POST", "eid/authorizationSDK", EidApi::authorization);
        Backend.on("POST", "eid/bindIdentitySDK", EidApi::bindIdentity);
        Backend.on("POST", "eid/dotSDK", EidApi::dot);
        Backend.on("POST", "eid/queryPermissionSDK", EidApi::readPermission);
        Backend.on("POST", "eid/yunDecoderSDK", EidApi::cloudDecode);
    }

    static void clear() {
        CHECKS.clear();
        EID.clear();
    }

    private static Map<String, Object> cert(int code, String desc, String processId) {
        return map("errCode", code, "errDesc", desc, "processId", processId);
    }

    /** Face check parameters for a partner: a pass and the digest of the data, signed. */
    static Map<String, Object> faceParams(String partnerId, String subject) throws Exception {
        String pass = Backend.newId("F");
        String data = IdentityApi.digest(subject);
        return map("partnerId", partnerId, "pass", pass, "data", data, "sign", IdentityApi.digest(pass + "|" + data));
    }

    /** Grants a face check only for parameters this server signed. */
    private static Object permission(Backend.Request request) throws Exception {
        String pass = request.param("pass", "");
        String data = request.param("data", "");
        if (pass.isEmpty() || !IdentityApi.digest(pass + "|" + data).equals(request.param("sign"))) {
            return cert(CERT_DENIED, "face check not permitted", null);
        }
        String processId = Backend.newId("P");
        CHECKS.put(processId, new ConcurrentHashMap<>(map("partnerId", request.param("partnerId", ""),
                "pass", pass, "data", data, "user", request.user())));
        return cert(200, "", processId);
    }

    /** The detector for the check: Face++ when the client has it, with a biz token of its own. */
    private static Object route(Backend.Request request) {
        String processId = request.param("processId", "");
        Map<String, Object> check = CHECKS.get(processId);
        if (check == null) {
            return cert(CERT_UNKNOWN_PROCESS, "unknown process", processId);
        }
        if (!(("," + request.param("dataSourceList", "") + ",").contains("," + FACEPP_DETECTOR + ","))) {
            return cert(CERT_DENIED, "no supported detector", processId);
        }
        String bizToken = Backend.newId("BT");
        check.put("bizToken", bizToken);
        Map<String, Object> answer = cert(200, "", processId);
        answer.put("dataSource", FACEPP_DETECTOR);
        answer.put("isPrivatepageBrowsing", 0);
        answer.put("sdkConf", map("bizToken", bizToken, "host", "https://api.megvii.example", "livenessType", "meglive"));
        return answer;
    }

    /**
     * A detection counts when it carries the detector's data for the biz token of this check and
     * a face image; then the partner gets a new pass with its data and sign.
     */
    private static Object commit(Backend.Request request) throws Exception {
        String processId = request.param("processId", "");
        Map<String, Object> check = CHECKS.get(processId);
        if (check == null) {
            return cert(CERT_UNKNOWN_PROCESS, "unknown process", processId);
        }
        String detail = request.param("faceDetail", request.param("data", ""));
        Map<String, Object> face = detail.startsWith("{") ? Backend.toMap(detail) : null;
        String meglive = face == null ? null : (String) face.get("megliveData");
        String token = null;
        if (meglive != null) {
            Map<String, Object> data = Backend.toMap(new String(java.util.Base64.getDecoder().decode(meglive), "UTF-8"));
            token = (String) data.get("biz_token");
        }
        boolean passed = token != null && token.equals(check.get("bizToken")) && face.get("image") != null;
        Backend.record((String) check.get("user"), "faceCheck", "processId", processId, "passed", passed);
        if (!passed) {
            return cert(CERT_LIVENESS_FAILED, "liveness check failed", processId);
        }
        Map<String, Object> params = faceParams((String) check.get("partnerId"), processId);
        check.put("resultPass", params.get("pass"));
        Map<String, Object> answer = cert(200, "", processId);
        answer.put("partnerId", check.get("partnerId"));
        answer.putAll(params);
        return answer;
    }

    /** Whether a pass is one that a face check of this server gave out after a detection. */
    static boolean facePassed(String pass, String data, String sign) throws Exception {
        if (pass == null || !IdentityApi.digest(pass + "|" + data).equals(sign)) {
            return false;
        }
        for (Map<String, Object> check : CHECKS.values()) {
            if (pass.equals(check.get("resultPass"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 1 asks; the user's first face check for the eID needs the authorization (type 2). The
     * answer carries the face check's parameters.
     */
    private static Object authorization(Backend.Request request) throws Exception {
        String user = request.user();
        String carrierSn = request.param("carrierSn", "");
        Map<String, Object> account = Backend.user(user);
        if ("2".equals(request.param("operationType"))) {
            account.put("eidFaceAuthorized", true);
        } else if (!Boolean.TRUE.equals(account.get("eidFaceAuthorized"))) {
            return walletFail(FACE_AUTH_NEEDED, "authorization needed");
        }
        String processId = request.param("processId", "");
        if (processId.isEmpty()) {
            processId = Backend.newId("E");
        }
        Map<String, Object> params = faceParams("eid", user + "|" + carrierSn);
        EID.put(processId, new ConcurrentHashMap<>(map("user", user, "carrierSn", carrierSn)));
        Map<String, Object> answer = walletOk("processId", processId);
        answer.putAll(params);
        return answer;
    }

    /** Binds the eID to the verified identity once the face check of this process passed. */
    private static Object bindIdentity(Backend.Request request) throws Exception {
        Map<String, Object> process = EID.get(request.param("processId", ""));
        if (process == null) {
            return walletFail(100002, "unknown process");
        }
        if (!facePassed(request.param("pass"), request.param("data", ""), request.param("sign"))) {
            return walletFail(FACE_FAILED, "face verification failed");
        }
        String carrierSn = (String) process.get("carrierSn");
        process.put("bound", true);
        Backend.record((String) process.get("user"), "eidBind", "processId", request.param("processId"), "carrierSn", carrierSn);
        return walletOk("isXiaomiMobile", "1", "xiaomiCarrierSn", carrierSn.isEmpty() ? Backend.newId("C") : carrierSn);
    }

    /**
     * Opens an NFC ID card read for the eID carrier: answered with PROCESS_OPENED and the new
     * process, whose reads the cloud then decodes. The carrier of an opened eID gets the eID's
     * digital id instead.
     */
    private static Object readPermission(Backend.Request request) throws Exception {
        String carrierSn = request.param("carrierSn", "");
        if (carrierSn.isEmpty()) {
            return walletFail(100002, "eID carrier unknown");
        }
        String qrCode = EidServiceApi.digitalId(carrierSn);
        if (qrCode != null) {
            // An opened eID: its digital id.
            return walletOk("qrCode", qrCode);
        }
        String processId = Backend.newId("N");
        EID.put(processId, new ConcurrentHashMap<>(map("user", request.user(), "carrierSn", carrierSn, "nfc", true)));
        Backend.record(request.user(), "idCardReadOpened", "processId", processId);
        Map<String, Object> answer = walletFail(PROCESS_OPENED, "process opened");
        answer.put("processId", processId);
        return answer;
    }

    /** Decodes a card read of an open NFC process; a process takes one card. */
    private static Object cloudDecode(Backend.Request request) {
        Map<String, Object> process = EID.get(request.param("processId", ""));
        if (process == null || !Boolean.TRUE.equals(process.get("nfc"))) {
            return walletFail(100002, "unknown process");
        }
        String reqId = request.param("reqId", "");
        if (reqId.isEmpty() || request.param("pass", "").isEmpty()) {
            return walletFail(200005, "card read incomplete");
        }
        if (process.containsKey("card") && !reqId.equals(process.get("card"))) {
            return walletFail(100011, "another card was read for this process");
        }
        process.put("card", reqId);
        Backend.record((String) process.get("user"), "idCardRead", "processId", request.param("processId"));
        return walletOk();
    }

    /** Statistics dots of the eID pages, kept as records of their user. */
    private static Object dot(Backend.Request request) {
        Backend.record(request.user(), "eidDot", "data", request.param("data", ""));
        return walletOk();
    }
}
