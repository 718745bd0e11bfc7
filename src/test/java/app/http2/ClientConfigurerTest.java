package app.http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.scaffold.MifiApi;
import com.xiaomi.jr.scaffold.configuration.Configuration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.misc.AppConstants;
import app.session.SessionTracker;
import backend.AppTestBase;
import retrofit2.Response;

/**
 * The app's HTTP client: requests to the app's placeholder hosts reach the servers that the
 * service mapping names, and their answers are read as ApiResponse envelopes.
 */
public class ClientConfigurerTest extends AppTestBase {
    private static MifiApi api() {
        return new ClientConfigurer.Builder(RuntimeEnvironment.getApplication())
                .baseUrl(AppConstants.HOST_URL)
                .sessionTracker(SessionTracker.getInstance())
                .build()
                .create(MifiApi.class);
    }

    @Test
    public void fetchesTheAppConfigurationThroughTheServiceMapping() throws Exception {
        Response<ApiResponse<Configuration>> response = api().getAppConfig("com.xiaomi.jr", "device-1").execute();
        ApiResponse<Configuration> body = response.body();
        assertTrue(body.isSuccess());
        assertNotNull(body.getData().xiaomiServices);
        assertNotNull(body.getData().getRawJson());
    }

    @Test
    public void anErrorCodeIsNotASuccess() throws Exception {
        ApiResponse<Configuration> body = api().getAppConfig("", "device-1").execute().body();
        assertFalse(body.isSuccess());
        assertEquals(400, body.getCode());
        assertEquals("packageName is required", body.getMessage());
    }
}
