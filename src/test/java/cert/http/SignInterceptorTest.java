package cert.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {

    private static Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("oaid", "oaid-123");
        params.put("androidId", "android-456");
        params.put("appVersion", "9.1");
        return params;
    }

    @Test
    public void deviceIdentifiersTravelOnlySealedWhileOtherParametersStayReadable() {
        HttpUrl url = HttpUrl.get("https://api.example/idcard/upload?partnerId=p1");
        Request request = new Request.Builder().url(url).build();
        Request signed = SignInterceptor.signUrl(url.newBuilder(), request.newBuilder(), deviceParams());

        HttpUrl signedUrl = signed.url();
        assertEquals("p1", signedUrl.queryParameter("partnerId"));
        assertEquals("9.1", signedUrl.queryParameter("appVersion"));
        assertNotNull(signedUrl.queryParameter("X-Mifi-Key"));
        assertNotNull(signedUrl.queryParameter("X-Mifi-Eps"));
        assertFalse(signedUrl.toString().contains("oaid-123"));
        assertFalse(signedUrl.toString().contains("android-456"));
    }

    @Test
    public void aSignedFormKeepsItsFieldsAndAddsTheSeals() {
        FormBody body = new FormBody.Builder().add("partnerId", "p1").add("empty", "").build();
        Request request = new Request.Builder().url("https://api.example/idcard/upload").post(body).build();
        FormBody signed = (FormBody) SignInterceptor.signFormBody(body, request.newBuilder(), deviceParams()).body();

        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < signed.size(); i++) {
            fields.put(signed.name(i), signed.value(i));
        }
        assertEquals("p1", fields.get("partnerId"));
        assertEquals("9.1", fields.get("appVersion"));
        assertFalse(fields.containsKey("empty"));
        assertFalse(fields.containsKey("oaid"));
        assertNotNull(fields.get("X-Mifi-Key"));
        assertNotNull(fields.get("X-Mifi-Eps"));
    }
}
