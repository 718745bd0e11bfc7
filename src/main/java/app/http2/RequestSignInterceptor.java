/*
 * Rewrites each outgoing OkHttp request. It always adds a fresh X-Request-ID header. When the
 * caller passes a non-empty map, it moves that map's parameters into the request along with a key
 * field and an Eps field derived from the device identity. intercept picks one of three paths. A
 * multipart POST has its allowed-key parts pulled into the map and the rest rebuilt, then goes
 * through signQueryUrl. A form POST is rebuilt by signFormBody. Anything else goes straight to
 * signQueryUrl. The caller's map is shared and mutated: the body paths add entries to it before
 * toFilteredJson reads it.
 */
package app.http2;

import android.text.TextUtils;

import app.cloudconfig.CloudFlags;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DeviceParamsFilter;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestSignInterceptor {
    /**
     * Chosen once at class load from CloudFlags.staging, so a later flag change doesn't switch
     * keys. It is passed with the device identity to transformValue.
     */
    public static final String publicKey = CloudFlags.staging ? "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAps1IyRns/zcgZOP+rmsJ8OUh/JBG2i7S5w4NhVF6//PMNYPb+NY5ZYGc3aZuIFdMKVzORO0miQLH8Tn6dVJZUAu8siwbvs7ow45/k9/ArP59LlowAoQyx5FCwH5Osi093fIR5HlRV5I6Up+Tfl9mXgqf0aECbbxtv5f2QMWeWAQ3KwQOnBnxccyxl+7F+2GPfwwqbT0ADLggLsmnZA2xBMlStGJqeKY2HLxtGC6cEDg5hWuDweeg/tSptBOmEDM7d79zULtM07zx+ilSXYkPmAFR8ff22By5R/VFQx+no/31M8lm0zrtOaZi5Ig+eGHrk3QhxPzYXLBZ53xtYMduPwIDAQAB" : "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsmE1GLyL/eQkLS5GK2uy7/DXgdxfQ8ldiPPSP001gOunRpiWdLkqqmOrHJQuC5VpKHR276pKSXRkZDh4vl2teADUp5vC4657+VC82DveAh4EMc8hxp6K7kCxRmQ46soz4ruB2C5IH9h3ITfUUUKK9sFVB+3n/Dv0L7I/njQ0bM2HJ4z0ae3+UJWy3QaOhve3a5z7fZEG0EYza4AdZKyrc/utRIjvXr5Fgtvs3H/qNrpVPg7SRdXUOM94OpevnxzpO3n64ZBwhEhXObrPq3iGsPnGS0X6wd0uJXStrp4JrE0w7SFnCh8nYcg0CgsUEy8uH1hjZiZ68vjP4xKmY0ObvQIDAQAB";
    /**
     * When false, neither body check matches, so a non-empty map always ends up in the URL query
     * and any POST body is left as it is.
     */
    private boolean enabled;

    public RequestSignInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean isFormPost(Request request) {
        AppMethodBeat.x(42516);
        if (!this.enabled) {
            AppMethodBeat.B(42516);
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            AppMethodBeat.B(42516);
            return false;
        }
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            AppMethodBeat.B(42516);
            return false;
        }
        MediaType mediaType = requestBody.contentType();
        if (mediaType == null) {
            AppMethodBeat.B(42516);
            return false;
        }
        // Only an actual FormBody whose subtype is x-www-form-urlencoded counts. A raw body with
        // that content type does not.
        boolean isForm = requestBody instanceof FormBody && TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded");
        AppMethodBeat.B(42516);
        return isForm;
    }

    private boolean isMultipartPost(Request request) {
        AppMethodBeat.x(42538);
        if (!this.enabled) {
            AppMethodBeat.B(42538);
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            AppMethodBeat.B(42538);
            return false;
        }
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            AppMethodBeat.B(42538);
            return false;
        }
        if (requestBody.contentType() == null) {
            AppMethodBeat.B(42538);
            return false;
        }
        // Any MultipartBody counts, whatever its subtype; the content type only has to be
        // non-null.
        boolean multipart = requestBody instanceof MultipartBody;
        AppMethodBeat.B(42538);
        return multipart;
    }

    static Request signFormBody(RequestBody requestBody, Request.Builder builder, Map<String, String> map) {
        AppMethodBeat.x(42638);
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            for (int i = 0; i < formBody.size(); i++) {
                // Fields whose name DeviceParamsFilter allows, and fields of any name with an
                // empty value, leave the body and go into the map with their still-encoded name
                // and value, overwriting an entry with the same key. For example, with d allowed,
                // "a=1&b=&d=x" keeps a=1 in the body and puts b="" and d="x" in the map. When map
                // is null these fields are dropped.
                if (DeviceParamsFilter.isAllowedKey(formBody.encodedName(i)) || TextUtils.isEmpty(formBody.encodedValue(i))) {
                    if (map != null) {
                        map.put(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                } else {
                    formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
        }
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Map entries return to the body only when the key is not allowed and the value is
                // non-empty, so the empty fields moved out above are not sent as plain fields. add
                // encodes them, unlike addEncoded above.
                if (!DeviceParamsFilter.isAllowedKey(key) && !TextUtils.isEmpty(value)) {
                    formBuilder.add(key, value);
                }
            }
            String deviceIdentity = DeviceParamsFilter.getDeviceIdentity();
            // The key field is computed from publicKey and the device identity alone, without the
            // map, so it is present even if the Eps step below fails.
            formBuilder.add("X-Mifi-Key", DeviceParamsFilter.transformValue(publicKey, deviceIdentity));
            try {
                // If building the filtered JSON or the Eps lookup throws, the exception is printed
                // and the form is sent without that field.
                formBuilder.add("X-Mifi-Eps", DeviceParamsFilter.lookupValue(DeviceParamsFilter.toFilteredJson(map), deviceIdentity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The rebuilt form replaces the original body even when map is null; in that case it holds
        // only the non-allowed fields that have values.
        builder.post(formBuilder.build());
        Request request = builder.build();
        AppMethodBeat.B(42638);
        return request;
    }

    static Request signMultipartBody(HttpUrl.Builder urlBuilder, RequestBody requestBody, Request.Builder requestBuilder, Map<String, String> map) {
        AppMethodBeat.x(42593);
        MultipartBody body = (MultipartBody) requestBody;
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // The rebuilt body is always multipart/form-data, whatever subtype the original multipart
        // body had.
        multipartBuilder.setType(MultipartBody.FORM);
        for (MultipartBody.Part part : body.parts()) {
            Headers headers = part.headers();
            if (headers != null) {
                String disposition = headers.get("Content-Disposition");
                if (!TextUtils.isEmpty(disposition)) {
                    // Takes the first name="..." in the header, matching lazily up to the next
                    // quote. A header without such a name leaves the part out of the rebuilt body,
                    // as does a part with no headers or no Content-Disposition.
                    Matcher matcher = Pattern.compile("name=\"(.*?)\"").matcher(disposition);
                    if (matcher.find()) {
                        String name = matcher.group(1);
                        if (DeviceParamsFilter.isAllowedKey(name)) {
                            RequestBody partBody = part.body();
                            try {
                                Buffer buffer = new Buffer();
                                // An allowed part's body is read into memory and decoded as UTF-8.
                                // If the read fails, the error is printed and the part is neither
                                // forwarded nor put in the map.
                                partBody.writeTo(buffer);
                                String value = buffer.readUtf8();
                                if (!TextUtils.isEmpty(value) && map != null) {
                                    map.put(name, value);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            multipartBuilder.addPart(part);
                        }
                    }
                }
            }
        }
        // The allowed values gathered here travel through signQueryUrl, which adds the map to the
        // URL query rather than to the multipart body.
        Request request = signQueryUrl(urlBuilder, requestBuilder.post(multipartBuilder.build()), map);
        AppMethodBeat.B(42593);
        return request;
    }

    static Request signQueryUrl(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Map<String, String> map) {
        AppMethodBeat.x(42662);
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                // Only non-allowed keys with non-empty values are appended. addQueryParameter
                // percent-encodes them, and an exception on one parameter skips only that
                // parameter.
                if (!DeviceParamsFilter.isAllowedKey(key) && !TextUtils.isEmpty(value)) {
                    try {
                        urlBuilder.addQueryParameter(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String deviceIdentity = DeviceParamsFilter.getDeviceIdentity();
            urlBuilder.addQueryParameter("X-Mifi-Key", DeviceParamsFilter.transformValue(publicKey, deviceIdentity));
            try {
                urlBuilder.addQueryParameter("X-Mifi-Eps", DeviceParamsFilter.lookupValue(DeviceParamsFilter.toFilteredJson(map), deviceIdentity));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The URL is set even when map is null, in which case it matches the builder's original.
        requestBuilder.url(urlBuilder.build());
        Request request = requestBuilder.build();
        AppMethodBeat.B(42662);
        return request;
    }

    public Response intercept(Interceptor.Chain chain, Map<String, String> map) throws IOException {
        AppMethodBeat.x(42496);
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends, so a request that already carries this header is sent with two
        // values.
        builder.addHeader("X-Request-ID", UUID.randomUUID().toString());
        // An empty or null map skips every signing path, and the only change to the request is the
        // new header.
        if (map == null || map.isEmpty()) {
            request = builder.build();
        } else if (isMultipartPost(request)) {
            request = signMultipartBody(request.url().newBuilder(), request.body(), builder, map);
        } else if (isFormPost(request)) {
            request = signFormBody(request.body(), builder, map);
        } else {
            request = signQueryUrl(request.url().newBuilder(), builder, map);
        }
        Response response = chain.proceed(request);
        AppMethodBeat.B(42496);
        return response;
    }
}
