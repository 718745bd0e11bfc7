/*
 * Bridges HTTP requests from Flutter to a Retrofit API. registerChannel builds the API and
 * registers an "http_request" handler, which turns Flutter's argument list into a GET or POST
 * call, enqueues it, and later answers through the stored ResultSender. Each waiting sender is
 * kept in a SparseArray keyed by its callback's hash code, so that callback can find and remove
 * its own sender when the response or failure arrives. registerChannel must run before any
 * request, because it sets the API field the handler uses.
 */
package com.xiaomi.jr.app.flutter;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.xiaomi.jr.http.model.ApiResponse;
import app.http2.GlobalHolder;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlutterHttpBridge {
    /**
     * Set in registerChannel and null until then.
     */
    private FlutterMifiApi mApi;

    private FlutterHttpBridge() {

    }

    private static class SingletonHolder {
        private static final FlutterHttpBridge INSTANCE = new FlutterHttpBridge();
    }

    public static FlutterHttpBridge getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 将 http 请求 handler 注册到 FlutterChannel 上
     * @param channel FlutterChannel 实例
     */
    public void registerChannel(final Context context, FlutterChannel channel) {
        mApi = GlobalHolder.getInstance().create(FlutterMifiApi.class);
        channel.registerHandler("http_request", new FlutterChannel.NativeHandler() {
            // Maps a callback's hashCode to the sender waiting for it. Entries are removed once
            // answered, and cleanUp drops them all, so any response that arrives later is
            // discarded without a reply.
            private SparseArray<FlutterChannel.ResultSender> pending = new SparseArray<>();
            @Override
            public void cleanUp() {
                pending.clear();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object handle(Object o, final FlutterChannel.ResultSender resultSender) {
                ArrayList<Object> arguments = (ArrayList<Object>) o;
                // Expected order is url, method, query map, then an offline flag that is read only
                // for GET.
                if (arguments == null || arguments.size() < 4) {
                    return new FlutterChannel.ErrorInfo("-1", "Won't reach here: illegal argument size");
                }
                String url = (String) arguments.get(0);
                String method = (String) arguments.get(1);
                Map<String, Object> query = (Map<String, Object>) arguments.get(2);
                // The query map from Flutter is changed in place: every request also carries two
                // flags telling whether each home-screen widget currently has any placed instance.
                query.put("movieWidgetAdded", hasAppWidget(context, "com.xiaomi.jr.widgets.movie.MovieWidget"));
                query.put("airstarWidgetX4Added", hasAppWidget(context, "com.xiaomi.jr.widget.AirstarWidgetX4"));
                Call<ApiResponse<Object>> call = null;
                if ("GET".equals(method)) {
                    boolean explicitOffline = (boolean) arguments.get(3);
                    String cacheControl;
                    // In offline mode the cache may answer with entries up to 172800 seconds (48
                    // hours) stale and the network is not used. Otherwise max-age=0 makes any
                    // cached copy stale at once, so it must be revalidated.
                    if (explicitOffline) {
                        cacheControl = "public, only-if-cached, max-stale=" + 172800;
                    } else {
                        cacheControl = "public, max-age=" + 0;
                    }
                    call = mApi.get(cacheControl, url, query);
                } else if ("POST".equals(method)) {
                    call = mApi.post(url, query);
                }
                // Any method other than exactly "GET" or "POST" (case-sensitive) gets this error,
                // and no request is made.
                if (call == null) {
                    return new FlutterChannel.ErrorInfo("-2", "not support method");
                }
                Callback<ApiResponse<Object>> callback = new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        String errorMsg = null;
                        // For a non-2xx status the raw error body becomes the "error" field. If
                        // reading it throws, the error stays null but the code and body are still
                        // reported.
                        if (!response.isSuccessful()) {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    errorMsg = errorBody.string();
                                } catch (IOException e) {
                                }
                            }

                        }
                        // The body can be null for error responses, which gives a null "body"
                        // entry.
                        Object data = response.body() != null ? response.body().getData() : null;
                        final Map<String, Object> result = buildResult(response.code(), data, errorMsg);
                        dispatch(receiver -> success(result, receiver));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, final Throwable throwable) {
                        dispatch(receiver -> failure(throwable, receiver));
                    }

                    private Map<String, Object> buildResult(int code, Object data, String error) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("code", code);
                        result.put("body", data);
                        result.put("error", error);
                        return result;
                    }

                    private void dispatch(com.xiaomi.jr.common.utils.Callback<FlutterChannel.ResultSender> consumer) {
                        // Inside this anonymous class hashCode() is the callback's own, which
                        // matches the key used when the sender was stored below. If cleanUp has
                        // already run, no sender is found and the result is dropped.
                        int key = hashCode();
                        FlutterChannel.ResultSender receiver = pending.get(key);
                        if (receiver != null) {
                            consumer.onResult(receiver);
                            pending.remove(key);
                        }
                    }

                    private void success(Map<String, Object> result,
                                         FlutterChannel.ResultSender sender) {
                        sender.postSuccess(result);
                    }

                    private void failure(Throwable throwable, FlutterChannel.ResultSender sender) {
                        sender.postError("-3", "request failure: " + throwable.getMessage(), null);
                    }
                };
                // The sender is stored before enqueue so the callback can find it once the call
                // completes.
                pending.put(callback.hashCode(), resultSender);
                call.enqueue(callback);
                // ASYNC tells the channel that the answer comes later through the stored sender,
                // not from this return value.
                return ASYNC;
            }
        });
    }

    /**
     * @param context 上下文
     * @param componentName widget class name
     * @return true 表示 widget 已添加到桌面
     */
    private boolean hasAppWidget(Context context, String componentName) {
        // Looks up the widget class in this app's own package. For example, two placed instances
        // give an id array of length 2 and true, and none gives false.
        ComponentName componentNameObj = new ComponentName(context.getPackageName(), componentName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] ids = appWidgetManager.getAppWidgetIds(componentNameObj);
        return ids != null && ids.length > 0;
    }

}
