/*
 * Reports account SDK statistics to OneTrack. The constructor builds one OneTrack instance,
 * attaches the default common properties and installs a network reporter in NetworkInterceptor.
 * The HTTP and network methods pass the URL through a shared helper. That helper turns it into a
 * ServiceQualityEvent builder holding scheme, host, path and query parameters. Each caller adds an
 * exception tag, a duration or the full set of network fields before tracking the event. Custom
 * events go through track with a map that is never null.
 */
package com.xiaomi.accountsdk.account.stat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.request.intercept.NetworkInterceptor;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.ServiceQualityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * OneTrack implementation of AccountStatInterface
 */
public class OneTrackStatImpl extends AccountStatInterface {
    private static final String CHANNEL = "default";
    private static final String APP_ID = "31000000503";

    /**
     * Assigned once in the constructor and used by every tracking method, so it is set before any
     * of them can run.
     */
    private final OneTrack mOneTrack;

    public OneTrackStatImpl(Context context, boolean isInternational) {
        AppMethodBeat.x(77839);
        // The instance must be created before setCommonProperty below, because that method calls
        // straight into mOneTrack; only the international flag comes from the caller, and every
        // other setting is fixed.
        mOneTrack = OneTrack.createInstance(context, new Configuration.Builder()
                .setAppId(APP_ID)
                .setMode(OneTrack.Mode.APP)
                .setChannel(CHANNEL)
                .setAutoTrackActivityAction(true)
                .setExceptionCatcherEnable(true)
                .setInternational(isInternational)
                .build());
        // add common property
        setCommonProperty(AccountStatInterface.getDefaultCommonProperty(context));
        // enable net stat
        NetworkInterceptor.set(new MiStatsNetworkReporter());
        AppMethodBeat.B(77839);
    }

    private ServiceQualityEvent.Builder getGeneralOneTrackNetEventBuilder(String url) {
        AppMethodBeat.x(77924);
        Map<String, Object> extraParams = new HashMap<>();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        String host = uri.getHost();

        // Android's getQueryParameterNames throws UnsupportedOperationException on opaque URIs
        // such as "mailto:a@b", so they are skipped and extraParams stays empty.
        if (!uri.isOpaque()) {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String key: queryParameterNames) {
                extraParams.put(key, uri.getQueryParameter(key));
            }
        }
        ServiceQualityEvent.Builder eventBuilder = (new ServiceQualityEvent.Builder())
                .setScheme(scheme)
                .setHost(host)
                .setPath(path)
                .setExtraParams(extraParams);
        AppMethodBeat.B(77924);

        return eventBuilder;
    }

    @Override
    public void enableNetworkAccess(Context context) {
        AppMethodBeat.x(77845);
        // Always passes true; nothing in this class switches network access back off.
        OneTrack.setAccessNetworkEnable(context, true);
        AppMethodBeat.B(77845);
    }

    /**
     * SDK common property
     * @param property common properties attached to every event
     */
    @Override
    public void setCommonProperty(Map<String, Object> property) {
        AppMethodBeat.x(77899);
        mOneTrack.setCommonProperty(property);
        AppMethodBeat.B(77899);
    }

    /**
     * HTTP request event
     * @param url request url
     * @param exception exception while request
     */
    @Override
    public void statHttpEvent(String url, Exception exception) {
        AppMethodBeat.x(77861);
        // A null or empty URL produces no event at all.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.B(77861);
            return;
        }
        // Only the exception's class name is reported, e.g. "SocketTimeoutException", not its
        // message.
        String exceptionTag = exception.getClass().getSimpleName();
        ServiceQualityEvent event = getGeneralOneTrackNetEventBuilder(url)
                .setExceptionTag(exceptionTag)
                .build();
        mOneTrack.trackServiceQualityEvent(event);
        AppMethodBeat.B(77861);
    }

    /**
     * HTTP request event
     * @param url request url
     * @param timeCost request duration
     */
    @Override
    public void statHttpEvent(String url, long timeCost) {
        AppMethodBeat.x(77852);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.B(77852);
            return;
        }
        ServiceQualityEvent event = getGeneralOneTrackNetEventBuilder(url)
                .setDuration(timeCost)
                .build();
        mOneTrack.trackServiceQualityEvent(event);
        AppMethodBeat.B(77852);
    }

    /**
     * TP oneTrackMi event
     * @param event event name
     * @param properties event custom properties
     */
    @Override
    public void track(String event, Map<String, Object> properties) {
        AppMethodBeat.x(77892);
        // Substituting an empty map means OneTrack always receives a map, even for events with no
        // custom properties.
        if (properties == null) {
            properties = new HashMap<>();
        }
        mOneTrack.track(event, properties);
        AppMethodBeat.B(77892);
    }

    /**
     * TP onetrack ServiceQuality event
     * @param statParam NetStatParam
     */
    @Override
    public void trackNetAvailable(NetStatParam statParam) {
        AppMethodBeat.x(77887);
        // Any resultType other than 1 or 2, e.g. 0 or 3, is reported as SUCCESS.
        ServiceQualityEvent.ResultType result = ServiceQualityEvent.ResultType.SUCCESS;
        // result type 1 means failed, 2 means timeout
        if (statParam.resultType == 1) {
            result = ServiceQualityEvent.ResultType.FAILED;
        } else if (statParam.resultType == 2) {
            result = ServiceQualityEvent.ResultType.TIMEOUT;
        }

        // Every field of statParam is copied as it stands, and the exception field is already a
        // tag string here.
        ServiceQualityEvent event = getGeneralOneTrackNetEventBuilder(statParam.url)
                .setResponseCode(statParam.responseCode)
                .setResultType(result)
                .setRequestTimestamp(statParam.requestStartTime)
                .setRetryCount(statParam.retryCount)
                .setDuration(statParam.timeCost)
                .setExceptionTag(statParam.exception)
                .build();
        mOneTrack.trackServiceQualityEvent(event);
        AppMethodBeat.B(77887);
    }
}
