/*
 * Turns the service's app-list reply into an AppListResult and hands it to the waiting caller. The
 * reply string is parsed as a JSON array of app entries. The result is stored on the task's
 * response before the listener fires. The task is then dropped from handlingTasks and its request
 * code is freed in the shared callStatus map, so the same kind of request can be made again.
 */
package com.xiaomi.security.xsof;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;

import core.DetectResponse;
import core.ResultCode;
import results.AppListResult;
import org.json.JSONArray;
import org.json.JSONObject;
import security.safety.AppData;
import security.safety.DetectCompletion;

public final class AppListCallback extends LogUtil.CallbackStub {
    public final MiSafetyDetectClientImpl.ClientHandler handler;
    public final DetectCompletion task;

    @Override
    public final void onResult(String result, int code) {
        AppMethodBeat.x(14521);
        DetectCompletion currentTask = task;
        ArrayList apps = new ArrayList<>();
        // A null reply yields an empty list. A parse failure is swallowed and keeps the entries
        // added before it, so the caller still receives the status code.
        if (result != null) {
            try {
                JSONArray array = new JSONArray(result);
                for (int index = 0; index < array.length(); index++) {
                    JSONObject jsonObject = array.getJSONObject(index);
                    int type = jsonObject.optInt("type", -1);
                    String packageName = jsonObject.optString("packageName", "");
                    String signaturesMd5 = jsonObject.optString("signaturesMd5", "");
                    // Entries missing either string are dropped. For
                    // [{"type":1,"packageName":"a","signaturesMd5":"b"},{"packageName":"c"}] only
                    // AppData("a","b",1) is kept. A missing type becomes -1.
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(signaturesMd5)) {
                        apps.add(new AppData(packageName, signaturesMd5, type));
                    }
                }
            } catch (Exception e) {
            }
        }
        AppListResult appListResult = new AppListResult(apps, new ResultCode(code));
        // With no listener or no response the result is discarded, but the cleanup below still
        // runs.
        if (currentTask.listener != null) {
            DetectResponse response = currentTask.task;
            if (response != null) {
                try {
                    response.setResult(appListResult);
                    currentTask.listener.onComplete(currentTask.task);
                } catch (Exception e) {
                }
            }
        }
        // Errors from setResult or the listener are caught above, so this cleanup always runs.
        // Removing the callStatus key lets validateCall allow the next request with this code.
        handler.client.handlingTasks.remove(task);
        synchronized (MiSafetyDetectClientImpl.callStatus) {
            MiSafetyDetectClientImpl.callStatus.remove(task.errorCode);
        }
        AppMethodBeat.B(14521);
    }

    public AppListCallback(MiSafetyDetectClientImpl.ClientHandler handler, DetectCompletion detectCompletion) {
        this.handler = handler;
        task = detectCompletion;
        AppMethodBeat.x(14492);
        AppMethodBeat.B(14492);
    }
}
