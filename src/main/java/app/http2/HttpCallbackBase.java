package app.http2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback tied to the page that made the request: once that activity is finishing,
 * or that fragment is no longer added, the answer is dropped. A null activity never drops it.
 * Answers with a body go to handleResponse; HTTP errors, empty bodies and I/O failures go to
 * reportFailure with the HTTP status (-1 for a failure without one) and the request's URL.
 */
public abstract class HttpCallbackBase<T> implements Callback<T> {
    protected final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    public HttpCallbackBase(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
        fragmentRef = null;
    }

    public HttpCallbackBase(Fragment fragment) {
        activityRef = null;
        fragmentRef = fragment == null ? null : new WeakReference<>(fragment);
    }

    private boolean isHostGone() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            return activity == null || activity.isFinishing();
        }
        if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            return fragment == null || !fragment.isAdded();
        }
        return false;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (isHostGone()) {
            return;
        }
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            reportFailure(response.code(), call.request().url().toString(), body, null);
        } else {
            handleResponse(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isHostGone()) {
            return;
        }
        reportFailure(-1, call.request().url().toString(), null, t);
    }

    protected abstract void handleResponse(Call<T> call, T result);

    protected void handleSuccess(T result) {
        onSuccess(result);
    }

    public abstract void onSuccess(T result);

    public void reportFailure(int code, String error, T result, Throwable t) {
    }
}
