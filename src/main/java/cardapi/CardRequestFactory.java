package cardapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.jr.account.XiaomiAccountManager;

import crypto.CipherUtil;

/**
 * The card session of the signed-in user: request is what the card requests carry in their
 * X-Mifi-Token header (the user id), key is the user's card key, kept on this device, that wraps
 * each card's secret key. The server keeps cards as the app encrypted them and never sees the
 * key.
 */
public class CardRequestFactory {
    private static final String PREFS = "card_folder_keys";

    public static class CardRequestParams {
        public final String request;
        public final String key;

        CardRequestParams(String request, String key) {
            this.request = request;
            this.key = key;
        }
    }

    public static CardRequestParams create(Context context) {
        String userId = XiaomiAccountManager.getUserId();
        return new CardRequestParams(userId, userKey(context.getApplicationContext(), userId));
    }

    private static synchronized String userKey(Context context, String userId) {
        if (userId == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = prefs.getString(userId, null);
        if (key == null) {
            key = CipherUtil.generateKey();
            prefs.edit().putString(userId, key).apply();
        }
        return key;
    }

    private CardRequestFactory() {
    }
}
