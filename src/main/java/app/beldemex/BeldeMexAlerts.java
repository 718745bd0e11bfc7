/*
 * Checks with the server whether this account has signed in on another device and, if so, forces a
 * logout and tells the user. checkLoginDevices sends an asynchronous request through a lazily
 * built API instance that all calls share. LoginCheckCallback receives the reply, holding the
 * context only weakly and ignoring the reply if that context is gone or its activity is unusable.
 * isLoginValid decides whether the local login still stands; if it does not, the force-logout flag
 * is set and a non-cancelable alert is shown, whose confirm button posts an AccountEvent on the
 * default EventBus.
 */
package app.beldemex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.miui.supportlite.app.AlertDialog;
import com.xiaomi.jr.account.AccountEvent;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.login.alerts.LoginAlertsApi;
import com.xiaomi.jr.login.alerts.R;
import com.xiaomi.jr.beldemex.LoginValidity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.http2.GlobalHolder;
import com.xiaomi.jr.http.model.ApiResponse;

public class BeldeMexAlerts {

    /**
     * volatile so the double-checked locking in getLoginAlertsApi never hands out a partly
     * published instance.
     */
    private static volatile LoginAlertsApi loginAlertsApi;

    public static void showLoginAlert(Context context, String logoutTime, String deviceName) {
        String message = context.getString(R.string.login_alerts_popup_message, logoutTime, deviceName);

        AlertDialog dialog = new AlertDialog.Builder(context) // 定义弹窗消息
                .setTitle(R.string.login_alerts_popup_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_confirm_text_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postLoginAlertEvent();
                    }
                })
                .setCancelable(false)
                .create();

        // A context that is not a FragmentActivity is swapped for its application context before
        // the dialog is handed to DialogManager.
        DialogManager.showDialog(dialog, !(context instanceof FragmentActivity) ? context.getApplicationContext() : context, "sign in on one device alert"); // 弹窗
    }

    public static void checkLoginDevices(Context context) {
        getLoginAlertsApi().queryLoginDevice()
                .enqueue(new LoginCheckCallback(context)); // LoginAlertsApi.queryLoginDevice()调用服务器端的逻辑，将服务器端请求返回的值，传递给LoginCheckCallback.onResponse()
    }

    private static void postLoginAlertEvent() {
        EventBus.getDefault().post(new AccountEvent(1));
    }

    public static LoginAlertsApi getLoginAlertsApi() {

        if (loginAlertsApi == null) {
            // The second null check inside the lock stops two racing threads from each creating an
            // instance.
            synchronized (LoginAlertsApi.class) {
                if (loginAlertsApi == null) {
                    loginAlertsApi = GlobalHolder.getInstance().create(LoginAlertsApi.class);
                }
            }
        }

        return loginAlertsApi;
    }

    /**
     * Returns true (keep the login) for missing info, a device that is not the old one, an empty
     * timestamp, or a local login time later than the server's; e.g. server 1000 and app 2000
     * gives true, while equal times of 1000 give false.
     */
    private static boolean isLoginValid(Context context, LoginDeviceInfo loginDeviceInfo) {
        if (loginDeviceInfo == null) {
            return true;
        }

        if (!loginDeviceInfo.isOldDevice) {
            MifiLog.d("login-protection", "is current device.");
            return true;
        }

        MifiLog.d("login-protection", "time on server is " + loginDeviceInfo.timeStamp);
        if (TextUtils.isEmpty(loginDeviceInfo.timeStamp)) {
            return true;
        }

        long timeOnServer = Long.parseLong(loginDeviceInfo.timeStamp);
        long timeOnApp = LoginValidity.getLoginTime(context);
        if (timeOnApp > timeOnServer) {
            MifiLog.d("login-protection", "time on server not updated.");
            return true;
        }
        return false;
    }

    private static class LoginCheckCallback implements Callback<ApiResponse<LoginDeviceInfo>> { //callback<T>接口的实现类。
        /**
         * Weak so that a pending request does not keep an Activity alive after it closes.
         */
        WeakReference<Context> contextRef;//弱引用持有context

        public LoginCheckCallback(Context context) {
            contextRef = new WeakReference<>(context);
        }

        private Context getContext() {
            return contextRef != null ? contextRef.get() : null;
        }

        // network error or json convert error, etc
        @Override
        public void onFailure(Call<ApiResponse<LoginDeviceInfo>> call, Throwable t) {
            // Failures are only printed; no alert and no logout follow.
            t.printStackTrace();
        }

        @Override
        public void onResponse(Call<ApiResponse<LoginDeviceInfo>> call, Response<ApiResponse<LoginDeviceInfo>> response) {
            Context context = getContext();
            // Stops when the context has been collected or, for an Activity, when ActivityChecker
            // reports it unavailable, so no dialog targets a dead screen.
            if (context == null) {
                return;
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!ActivityChecker.isActivityAvailable(activity)) {
                    return;
                }
            }

            ApiResponse<LoginDeviceInfo> body = response.body();
            if (body != null && body.isSuccess()) {
                LoginDeviceInfo loginDeviceInfo = body.getData();

                if (isLoginValid(context, loginDeviceInfo)) {
                    return;
                }

                MifiLog.d("login-protection", "force logout.");
                // The flag is set before the alert is built, so it is already stored whether or
                // not the user ever confirms.
                LoginValidity.setForceLogout(context, true);

                // timeStamp is read as epoch milliseconds and formatted in the device's default
                // time zone.
                String logoutTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(Long.parseLong(loginDeviceInfo.timeStamp)));

                showLoginAlert(context, logoutTime, loginDeviceInfo.deviceName);
            }
        }
    }
}
