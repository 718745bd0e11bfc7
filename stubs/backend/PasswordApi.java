/*
 * Backend stand-in, pay password: each process is told how to seal the password (RSA_DOUBLE_MD5
 * under this server's key, as WalletUtils.buildEncryptedParams does it); setting keeps the user's
 * password (the MD5 of the MD5 that the pages send) as "payPassword"; checking compares with it
 * and refuses a wrong one with errcode 2010003 and whether the user may try again (three tries).
 * A forgotten password (process FORGET_PAYPASS) is set only after the user proved a bound card.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class PasswordApi {
    static final int PASS_WRONG = 2010003;
    static final int MAX_TRIES = 3;
    static final int NOT_VERIFIED = 2010021;
    private static final KeyPair KEYS;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KEYS = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private PasswordApi() {
    }

    static void register() {
        Backend.on("POST", "api/password/check", PasswordApi::check);
        Backend.on("POST", "api/password/set", PasswordApi::set);
    }

    /** What a process start tells the client about sealing its pay password. */
    static Map<String, Object> encryption() {
        return Backend.map("encryptPriority", "RSA_DOUBLE_MD5",
                "pubKey", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
    }

    /** The password the client sealed for this process, or null when it does not open. */
    private static String open(Backend.Request request, String processId) {
        String sealed = request.param("payPass");
        if (sealed == null || !"RSA_DOUBLE_MD5".equals(request.param("encryptedMethod"))) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(sealed)), StandardCharsets.UTF_8);
            return text.endsWith(processId) ? text.substring(0, text.length() - processId.length()) : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Object check(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Object refused = refusal(request, process);
        return refused == null ? walletOk() : refused;
    }

    /** Null when the request's password is the user's, else the server's refusal. */
    static Object refusal(Backend.Request request, Map<String, Object> process) {
        String user = request.user();
        Map<String, Object> state = Backend.user(user);
        Object stored = state.get("payPassword");
        if (stored == null) {
            return walletFail(3000004, "pay password not set");
        }
        boolean right = stored.equals(open(request, (String) process.get("processId")));
        int failures = right ? 0 : ((Number) state.getOrDefault("payPasswordFailures", 0)).intValue() + 1;
        state.put("payPasswordFailures", failures);
        Backend.record(user, "passwordCheck", "processId", process.get("processId"), "passed", right);
        if (right) {
            process.put("passwordChecked", true);
            return null;
        }
        Map<String, Object> answer = walletFail(PASS_WRONG, "wrong pay password");
        answer.put("passCanInput", failures < MAX_TRIES);
        answer.put("passErrTitle", "Wrong pay password");
        answer.put("passErrDesc", failures < MAX_TRIES ? (MAX_TRIES - failures) + " tries left" : "Too many wrong tries");
        return answer;
    }

    private static Object set(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        if ("FORGET_PAYPASS".equals(process.get("processType")) && !process.containsKey("cardVerified")) {
            return walletFail(NOT_VERIFIED, "verify a bound card first");
        }
        String password = open(request, (String) process.get("processId"));
        if (password == null || !password.matches("[0-9a-f]{32}")) {
            return walletFail(400, "pay password unreadable");
        }
        String user = request.user();
        Map<String, Object> state = Backend.user(user);
        state.put("payPassword", password);
        state.put("payPasswordFailures", 0);
        Backend.record(user, "passwordSet", "processId", process.get("processId"), "processType", process.get("processType"));
        return walletOk();
    }
}
