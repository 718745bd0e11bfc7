package cardapi;

import com.xiaomi.jr.account.XiaomiAccountManager;

import crypto.CipherUtil;

/**
 * The card folder's OCR session: each upload of ID card pictures takes a fresh key, which
 * encrypts the pictures and the card info the server reads from them, and the code (sent as the
 * request's X-Mifi-Token) that names the signed-in user and that key to the OCR service.
 */
public class CardConfig {
    public static class Settings {
        public final String ocrCode;
        public final String key;

        Settings(String ocrCode, String key) {
            this.ocrCode = ocrCode;
            this.key = key;
        }
    }

    public static Settings getSettings() {
        String key = CipherUtil.generateKey();
        return new Settings(XiaomiAccountManager.getUserId() + ":" + key, key);
    }

    private CardConfig() {
    }
}
