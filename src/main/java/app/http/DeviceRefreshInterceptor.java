/*
 * Calls DeviceManager.hasDeviceId before each request unless its RequestOptions tag sets
 * noUploadDevice, then forwards the request unchanged.
 */
package app.http;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.DeviceManager;
import com.norlatix.common.http.RequestOptions;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceRefreshInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23243);

        Request oldRequest = chain.request();
        RequestOptions options = oldRequest.tag(RequestOptions.class);
        // With no options tag the device check still runs; only an explicit noUploadDevice skips
        // it.
        if (options == null || !options.getNoUploadDevice()) {
            DeviceManager.getInstance().hasDeviceId();
        }

        Response response = chain.proceed(oldRequest);
        AppMethodBeat.exit(23243);
        return response;
    }
}
