/*
 * Lazily builds one shared API client with the default HTTP client's `create`, using
 * double-checked locking so that concurrent first calls create it only once.
 */
package norlatix.info;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.HttpClientProvider;
import com.norlatix.info.api.NorlatixInfoApi;

public class NorlatixInfoProvider {
    private static volatile NorlatixInfoApi api = null;

    public static NorlatixInfoApi getApi() {
        AppMethodBeat.x(23098);
        // `volatile` makes the new client visible to threads on the unlocked path. If `create`
        // fails, `api` stays null and the error is rethrown, so the next call tries again.
        if (api == null) {
            synchronized (NorlatixInfoProvider.class) {
                try {
                    if (api == null) {
                        api = HttpClientProvider.getDefaultClient().create(NorlatixInfoApi.class);
                    }
                } catch (Throwable e) {
                    AppMethodBeat.B(23098);
                    throw e;
                }
            }
        }
        NorlatixInfoApi result = api;
        AppMethodBeat.B(23098);
        return result;
    }
}
