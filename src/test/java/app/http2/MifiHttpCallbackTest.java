/*
 * Sends a getAppConfig request to AppConstants.HOST_URL through the app's client and records what
 * reaches a MifiHttpCallback subclass: the response data on success, or the code and message on
 * failure. A real package name gives one Configuration, and an empty one gives code 400 with the
 * server's message.
 */
package app.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.scaffold.MifiApi;
import com.xiaomi.jr.scaffold.configuration.Configuration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.misc.AppConstants;
import backend.AppTestBase;

/**
 * The app's callback of its server calls: a success envelope reaches onSuccess, an error code
 * reaches reportFailure with the server's code and message.
 */
public class MifiHttpCallbackTest extends AppTestBase {
    private static List<Object> call(String packageName) throws Exception {
        List<Object> outcome = new ArrayList<>();
        MifiApi api = new ClientConfigurer.Builder(RuntimeEnvironment.getApplication())
                .baseUrl(AppConstants.HOST_URL).build().create(MifiApi.class);
        // The Activity cast selects the callback's constructor that takes an Activity, and passes
        // none.
        api.getAppConfig(packageName, "device-1").enqueue(new MifiHttpCallback<ApiResponse<Configuration>>((Activity) null) {
            @Override
            public void onSuccess(ApiResponse<Configuration> result) {
                outcome.add(result.getData());
            }

            @Override
            public void reportFailure(int code, String error, ApiResponse<Configuration> result, Throwable t) {
                outcome.add(code);
                outcome.add(error);
            }
        });
        // Retrofit answers on the main thread.
        for (int i = 0; i < 250 && outcome.isEmpty(); i++) {
            // Each pass waits 20 ms and runs queued main-thread work. The 250 passes cap the wait
            // at five seconds, and an empty list comes back if nothing answered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void successReachesOnSuccess() throws Exception {
        List<Object> outcome = call("com.xiaomi.jr");
        assertEquals(1, outcome.size());
        assertNotNull(((Configuration) outcome.get(0)).xiaomiServices);
    }

    @Test
    public void anErrorCodeIsReportedWithTheServersMessage() throws Exception {
        // The empty package name is what draws the 400.
        assertEquals(List.of(400, "packageName is required"), call(""));
    }
}
