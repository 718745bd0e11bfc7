package cardapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AppTestBase;
import backend.CardFolderApi;
import crypto.CipherUtil;
import json.JsonUtil;

/**
 * The card session: the card requests name the signed-in user, and the user's card key, kept on
 * the device, opens each card's secret key and with it the card's info, which the server keeps
 * only encrypted.
 */
public class CardSessionTest extends AppTestBase {
    @After
    public void signOut() {
        XiaomiAccountManager.setUserId(null);
    }

    @Test
    public void aListedCardOpensWithTheUsersKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(app).onCreate();
        signIn("10086");
        XiaomiAccountManager.setUserId("10086");

        CardRequestFactory.CardRequestParams session = CardRequestFactory.create(app);
        assertEquals("10086", session.request);
        assertEquals(session.key, CardRequestFactory.create(app).key);

        IdCardCommentInfo info = JsonUtil.gson.fromJson("{\"name\":\"Li Lei\",\"citizenIdNo\":\"110101199001011234\"}",
                IdCardCommentInfo.class);
        String secret = CipherUtil.generateKey();
        CardFolderApi.keep("10086", "id_card", info.toEncryptedJson(secret), CipherUtil.encrypt(secret, session.key), "");

        ApiResponse<List<CardSummary>> listed = CardService.getInstance().getCardList(session.request).execute().body();
        assertEquals(1, listed.getData().size());
        CardSummary card = listed.getData().get(0);
        card.decrypt(session.key);
        assertEquals(secret, card.getDecryptedSecretKey());
        assertEquals("Li Lei", card.getIdCardInfo().name);

        XiaomiAccountManager.setUserId("10010");
        assertNotEquals(session.key, CardRequestFactory.create(app).key);
    }
}
