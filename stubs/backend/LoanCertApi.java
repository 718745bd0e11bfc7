/*
 * Backend stand-in, the loan system's face check: the route to a detector (the Tencent cloud face
 * detector, 9, when the client offers it; this server has no licence of that SDK to hand on), the
 * biz token of one check (kept with its order, nonce and sign), and the completion, which counts
 * only for a token this server issued to the user, used once, with the check's result signed over
 * that token, its order, the image sent and the token's sign. Tokens live in memory.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;

public final class LoanCertApi {
    static final int TENCENT_DETECTOR = 9;
    static final int CERT_PASSED = 2003;
    static final int NOT_SIGNED_IN = 401;
    static final int NO_DETECTOR = 5001;
    static final int CHECK_FAILED = 5002;

    /** Issued biz tokens: user, order (bizId), nonce, sign, and whether a completion used it. */
    private static final Map<String, Map<String, Object>> TOKENS = new ConcurrentHashMap<>();

    private LoanCertApi() {
    }

    static void register() {
        Backend.on("GET", "v1/appConfig/livenessDetector/v4", LoanCertApi::route);
        Backend.on("GET", "v1/user/cert/system/bizToken", LoanCertApi::bizToken);
        Backend.on("POST", "v1/user/cert/system/complete/v2", LoanCertApi::complete);
    }

    static void clear() {
        TOKENS.clear();
    }

    private static Object route(Backend.Request request) {
        if (!("," + request.param("providers", "") + ",").contains("," + TENCENT_DETECTOR + ",")) {
            return fail(NO_DETECTOR, "no supported detector");
        }
        return ok(map("faceProvider", TENCENT_DETECTOR));
    }

    private static Object bizToken(Backend.Request request) throws Exception {
        String user = request.user();
        if (!request.signedIn()) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        String token = Backend.newId("WBT");
        String order = Backend.newId("WBO");
        String nonce = IdentityApi.digest(token + "|" + System.nanoTime());
        String sign = IdentityApi.digest(token + "|" + order + "|" + user + "|" + nonce);
        TOKENS.put(token, new ConcurrentHashMap<>(map("user", user, "bizId", order, "nonce", nonce, "sign", sign, "used", false)));
        return ok(map("bizToken", token, "bizId", order, "userId", user, "nonce", nonce, "sign", sign, "success", true));
    }

    private static Object complete(Backend.Request request) throws Exception {
        String user = request.user();
        Map<String, Object> token = TOKENS.get(request.param("bizToken", ""));
        List<byte[]> images = request.files.get("image");
        boolean passed = token != null && user.equals(token.get("user")) && !Boolean.TRUE.equals(token.get("used"))
                && String.valueOf(TENCENT_DETECTOR).equals(request.param("provider"))
                && token.get("bizId").equals(request.param("tencentBizId")) && images != null && !images.isEmpty()
                && sha256(request.param("bizToken") + "|" + token.get("bizId") + "|" + Backend.sha256(images.get(0)) + "|" + token.get("sign"))
                        .equals(request.param("data"));
        if (token != null && user.equals(token.get("user"))) {
            token.put("used", true);
        }
        Backend.record(user, "loanFaceCheck", "bizToken", request.param("bizToken", ""), "passed", passed);
        if (!passed) {
            return fail(CHECK_FAILED, "face check failed");
        }
        return ok(map("certId", Backend.newId("C"), "status", CERT_PASSED));
    }

    private static String sha256(String text) {
        return Backend.sha256(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
