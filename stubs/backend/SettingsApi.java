/*
 * Backend stand-in, settings area: the wallet user configuration that the settings screen reads
 * (payment password set, identity verified, card bound), computed from the user's state that the
 * wallet routes keep.
 */
package backend;

import java.util.Map;

import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class SettingsApi {
    private SettingsApi() {
    }

    static void register() {
        Backend.on("GET", "api/user/config", SettingsApi::userConfig);
    }

    private static Object userConfig(Backend.Request request) {
        if (!request.signedIn()) {
            return walletFail(401, "not signed in");
        }
        Map<String, Object> user = Backend.user(request.user());
        @SuppressWarnings("unchecked")
        Map<String, Object> identity = (Map<String, Object>) user.get("identity");
        return walletOk("isPassSet", user.containsKey("payPassword"), "isVerified", identity != null,
                "isIdVerified", identity != null, "idRealName", identity == null ? "" : identity.get("realName"),
                "isCardBind", !CardsApi.cards(request.user()).isEmpty());
    }
}
