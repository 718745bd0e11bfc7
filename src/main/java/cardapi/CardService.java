package cardapi;

import com.xiaomi.jr.card.http.CardApi;

import app.http2.GlobalHolder;

/**
 * The card folder's server API (com.xiaomi.jr.card.http.CardApi), made once on the app's shared
 * HTTP client.
 */
public class CardService {
    private static CardApi instance;

    public static synchronized CardApi getInstance() {
        if (instance == null) {
            instance = GlobalHolder.getInstance().create(CardApi.class);
        }
        return instance;
    }

    private CardService() {
    }
}
