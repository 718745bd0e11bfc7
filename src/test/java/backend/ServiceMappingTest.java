package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.scaffold.ApiHolder2;
import com.xiaomi.jr.scaffold.configuration.Configuration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.http2.ClientConfigurer;
import app.http2.GlobalHolder;
import retrofit2.Response;

public class ServiceMappingTest extends AppTestBase {
    /**
     * The app's configuration request goes from its API holder through its own HTTP client to the
     * placeholder host, which the service mapping sends to the stand-in; the answer, computed from
     * the package named in the request, is parsed by the app's Configuration reader.
     */
    @Test
    public void appConfigTravelsToTheStandInAndIsParsedByTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GlobalHolder.setInstance(new ClientConfigurer.Builder(app).baseUrl("https://api.finance.example/").build());
        StartApi.setGeneralConfig(app.getPackageName(), "enablePerfTrace", true);

        Response<ApiResponse<Configuration>> response =
                ApiHolder2.getMifiApi().getAppConfig(app.getPackageName(), "device-1").execute();

        assertTrue(response.body().isSuccess());
        Configuration configuration = response.body().getData();
        assertEquals(Boolean.TRUE, configuration.generalConfigs.get("enablePerfTrace"));
        assertFalse(configuration.enableHttpDns);
        assertTrue(configuration.getRawJson().contains("enablePerfTrace"));

        // Another package has no general configs; a request without one is refused.
        assertTrue(ApiHolder2.getMifiApi().getAppConfig("other.package", "device-1").execute()
                .body().getData().generalConfigs.isEmpty());
        ApiResponse<Configuration> refused = ApiHolder2.getMifiApi().getAppConfig("", "device-1").execute().body();
        assertFalse(refused.isSuccess());
        assertTrue(Backend.unanswered().isEmpty());
    }
}
