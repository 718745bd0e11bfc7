/*
 * Backend stand-in, the eID issuer and the eID service for other apps: which apps may use a
 * user's eID, the open of an eID on a phone's secure element (a token for the process, the
 * element's key in step 1 answered by the certificate command with a new carrier id, the carrier
 * id signed with that key in step 2), and the digital id of an opened eID.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class EidServiceApi {
    static final int NO_ACCESS = 300001;
    static final int UNKNOWN_PROCESS = 100002;
    static final int OPEN_REFUSED = 300002;

    /** Apps granted the eID service. */
    private static final Set<String> GRANTED = ConcurrentHashMap.newKeySet();
    /** Opened eIDs by carrier serial: user, carrier id, the element's public key. */
    private static final Map<String, Map<String, Object>> OPENED = new ConcurrentHashMap<>();

    private EidServiceApi() {
    }

    static void register() {
        Backend.on("POST", "eid/queryAccessSDK", EidServiceApi::access);
        Backend.on("GET", "eid/queryTokenSDK", EidServiceApi::token);
        Backend.on("POST", "eid/openStep1SDK", EidServiceApi::openStep1);
        Backend.on("POST", "eid/openStep2SDK", EidServiceApi::openStep2);
    }

    static void clear() {
        GRANTED.clear();
        OPENED.clear();
    }

    /** The issuer's list of apps allowed to use the eID service. */
    public static void grant(String appName) {
        GRANTED.add(appName);
    }

    private static Object access(Backend.Request request) {
        if (!GRANTED.contains(request.param("appName", ""))) {
            return walletFail(NO_ACCESS, "app not allowed");
        }
        return walletOk();
    }

    private static Map<String, Object> process(Backend.Request request) {
        Map<String, Object> process = EidApi.EID.get(request.param("processId", ""));
        return process != null && request.user().equals(process.get("user")) ? process : null;
    }

    private static Object token(Backend.Request request) {
        Map<String, Object> process = process(request);
        if (process == null) {
            return walletFail(UNKNOWN_PROCESS, "unknown process");
        }
        String token = Backend.newId("T");
        process.put("accessToken", token);
        return walletOk("accessToken", token, "expires_in", "7200", "processId", request.param("processId"));
    }

    /** Step 1: the packet is the element's serial and public key; the answer names the carrier id. */
    private static Object openStep1(Backend.Request request) {
        Map<String, Object> process = process(request);
        String[] packet = request.param("ph1Packet", "").split("\\.", 2);
        if (process == null || process.get("accessToken") == null) {
            return walletFail(UNKNOWN_PROCESS, "unknown process");
        }
        if (packet.length != 2 || !packet[0].equals(process.get("carrierSn"))) {
            return walletFail(OPEN_REFUSED, "packet of another element");
        }
        String idCarrier = Backend.newId("ID");
        process.put("publicKey", packet[1]);
        process.put("idcarrier", idCarrier);
        String certCmd = "{\"idcarrier\":\"" + idCarrier + "\",\"issuerOrg\":\"eID issuer\"}";
        return walletOk("certCmd", certCmd, "processId", request.param("processId"));
    }

    /** Step 2: the carrier id signed with the element's key opens the eID. */
    private static Object openStep2(Backend.Request request) throws Exception {
        Map<String, Object> process = process(request);
        if (process == null || process.get("publicKey") == null) {
            return walletFail(UNKNOWN_PROCESS, "unknown process");
        }
        String idCarrier = (String) process.get("idcarrier");
        String carrierSn = (String) process.get("carrierSn");
        if (!idCarrier.equals(request.param("idcarrier")) || !carrierSn.equals(request.param("carrierSn"))
                || !verify((String) process.get("publicKey"), idCarrier, request.param("ph2Packet", ""))) {
            return walletFail(OPEN_REFUSED, "packet not signed by the element");
        }
        OPENED.put(carrierSn, new ConcurrentHashMap<>(map("user", request.user(), "idcarrier", idCarrier,
                "publicKey", process.get("publicKey"))));
        Backend.record(request.user(), "eidOpened", "carrierSn", carrierSn, "idcarrier", idCarrier);
        return walletOk("processId", request.param("processId"));
    }

    /** The digital id of an opened eID (a QR code's text), new at each request; null when none. */
    static String digitalId(String carrierSn) throws Exception {
        Map<String, Object> eid = OPENED.get(carrierSn);
        return eid == null ? null : "eid:" + eid.get("idcarrier") + ":" + IdentityApi.digest(Backend.newId("Q"));
    }

    /** Whether a signature is one of the opened eID's key over the text. */
    public static boolean signedBy(String carrierSn, String text, String signature) throws Exception {
        Map<String, Object> eid = OPENED.get(carrierSn);
        return eid != null && verify((String) eid.get("publicKey"), text, signature);
    }

    private static boolean verify(String publicKey, String text, String signature) throws Exception {
        try {
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update(text.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            return false;
        }
    }
}
