/*
 * Lazily creates one TradeRecordApi from the default HTTP client, caches it and returns that
 * cached instance on later calls.
 */
package traderecord2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.HttpClientProvider;
import com.norlatix.traderecord.api.TradeRecordApi;

public class TradeRecordApiProvider {
    private static TradeRecordApi api;

    public static TradeRecordApi getTradeRecordApi() {
        TradeRecordApi tradeRecordApi;
        AppMethodBeat.x(77633);
        if (api == null) {
            try {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating an API.
                synchronized (TradeRecordApiProvider.class) {
                    if (api == null) {
                        api = HttpClientProvider.getDefaultClient().create(TradeRecordApi.class);
                    }
                }
            } catch (Throwable th) {
                AppMethodBeat.B(77633);
                throw th;
            }
        }
        tradeRecordApi = api;
        AppMethodBeat.B(77633);
        return tradeRecordApi;
    }

    private TradeRecordApiProvider() {
    }
}
