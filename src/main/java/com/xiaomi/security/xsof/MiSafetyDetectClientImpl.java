/*
 * Queues detection requests, binds to the detection service on demand and forwards each request
 * over binder with a callback object that delivers the reply. A public request call checks the
 * thread and duplicate state in validateCall, builds a DetectCompletion and passes it to
 * enqueueTask. While no service is connected, tasks wait in pendingTasks and a bind message goes
 * to ClientHandler. onServiceConnected then resends them as dispatch messages. The handler unbinds
 * and fails all outstanding tasks after 30 seconds without other messages. The static callStatus
 * map, shared by all instances, blocks a second call with the same request code until the first
 * one ends.
 */
package com.xiaomi.security.xsof;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi.TrustDeviceStatusFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import utils.VersionUtils;
import core.ConnectionSupervisor;
import core.DetectResponse;
import core.ResultCode;
import core.SupervisorHolder;
import results.ChallengeResult;
import base.SafetyClientBase;
import org.json.JSONException;
import org.json.JSONObject;
import security.safety.AppSignature;
import security.safety.DetectCompletion;

public final class MiSafetyDetectClientImpl extends SafetyClientBase {

    /**
     * Maps a request code to TRUE while a call with that code is in flight. It is guarded by
     * synchronizing on the map itself and is cleared by the callbacks, the idle teardown and the
     * binder death handler.
     */
    public static final HashMap callStatus;
    /**
     * Filled by setClientInfo and read by buildRequestJson for every outgoing request.
     */
    public final AppSignature clientInfo;
    public final Context context;
    /**
     * Null until onServiceConnected. enqueueTask uses it to choose between queueing a task and
     * sending it straight to the handler.
     */
    public MiSafetyDetectServer service;
    /**
     * Created lazily by enqueueTask and set to null by the idle teardown, so the next request
     * builds a new handler on the shared thread's looper.
     */
    public ClientHandler handler;
    /**
     * When true, the bind message is skipped. It follows the bindService result, is set on connect
     * and is cleared on disconnect, binder death and idle teardown.
     */
    public boolean bound;
    /**
     * Tasks waiting for a connection. enqueueTask and the drain in onServiceConnected both lock
     * this list.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Tasks already sent to the service and awaiting their callback. Each callback removes its own
     * task; teardown fails and clears the rest.
     */
    public final ArrayList handlingTasks = new ArrayList();

    /**
     * A single instance per client, also used as the key in ConnectionSupervisor.connections when
     * binding and unbinding.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        {
            AppMethodBeat.x(14154);
            AppMethodBeat.B(14154);
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AppMethodBeat.x(14178);
            MiSafetyDetectClientImpl.this.bound = true;
            int ignoredFallback = MiSafetyDetectServer.MiSafetyDetectServerStub.fallbackCode;
            MiSafetyDetectServer safetyServer;
            if (iBinder == null) {
                safetyServer = null;
            } else {
                // A binder from the same process returns the server object directly. A remote
                // binder is wrapped in the proxy, which marshals each call into a Parcel.
                IInterface iInterface = iBinder.queryLocalInterface("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                if (iInterface != null && iInterface instanceof MiSafetyDetectServer) {
                    safetyServer = (MiSafetyDetectServer) iInterface;
                } else {
                    safetyServer = new MiSafetyDetectServer.MiSafetyDetectServerStub.MiSafetyDetectServerProxy(iBinder);
                }
            }

            // The service must be set before the drain below. With it set, enqueueTask sends each
            // task as a message instead of adding it back into pendingTasks while the list is
            // being iterated.
            MiSafetyDetectClientImpl.this.service = safetyServer;

            try {
                synchronized (pendingTasks) {
                    ArrayList tasks = pendingTasks;
                    Iterator taskIterator = tasks.iterator();

                    while (taskIterator.hasNext()) {
                        DetectCompletion taskCompletion;
                        taskCompletion = (DetectCompletion) taskIterator.next();
                        // The pendingTasks lock is reentrant, so enqueueTask can take it again on
                        // this thread.
                        enqueueTask(taskCompletion);
                    }

                    // Every drained task now sits in the handler's queue, so the list can be
                    // emptied.
                    pendingTasks.clear();
                }
                ClientHandler clientHandler = MiSafetyDetectClientImpl.this.handler;
                if (clientHandler != null) {
                    clientHandler.removeMessages(2);
                    // Starts the 30-second idle countdown from the moment of connection.
                    clientHandler.sendEmptyMessageDelayed(2, 30000L);
                }

                // 设置binder死亡代理
                iBinder.linkToDeath(() -> {
                    // Runs if the service process dies. Waiting tasks fail with 1001 and in-flight
                    // tasks fail with 1004. The in-flight tasks lose their listener, so a later
                    // onResult for them, which checks the listener first, reaches no caller.
                    // Clearing callStatus lets new requests through.
                    AppMethodBeat.x(14190);
                    MiSafetyDetectClientImpl.this.bound = false;
                    MiSafetyDetectClientImpl.this.service = null;

                    for (Iterator iterator = pendingTasks.iterator(); iterator.hasNext();) {
                        DetectCompletion task = (DetectCompletion) iterator.next();
                        task.notifyComplete(1001);
                    }

                    // clear callStatus map and Task List， remove endHandlingTasks
                    synchronized (callStatus) {
                        callStatus.clear();
                    }
                    pendingTasks.clear();
                    if (!handlingTasks.isEmpty()) {
                        Log.w("MiSafetyDetectClientImpl", "endHandlingTasks");
                        for (Iterator iterator2 = handlingTasks.iterator(); iterator2.hasNext();) {
                            DetectCompletion task2 = (DetectCompletion) iterator2.next();
                            task2.notifyComplete(1004);
                            task2.listener = null;
                        }

                        MiSafetyDetectClientImpl.this.handlingTasks.clear();
                    }
                    AppMethodBeat.B(14190);
                }, 0);

            } catch (RemoteException e) {
                // linkToDeath throws if the binder is already dead. Only a log entry is written;
                // service stays set.
                Log.e("MiSafetyDetectClientImpl", "onServiceConnected: " + e);
            }

            AppMethodBeat.B(14178);

        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // Clears only the connection state; neither task list is touched here.
            MiSafetyDetectClientImpl.this.bound = false;
            MiSafetyDetectClientImpl.this.service = null;
        }
    };


    @Override
    public final void setClientInfo(String appId, String appKey) {
        AppMethodBeat.x(14359);
        try {
            AppSignature clientInfo;
            (clientInfo = this.clientInfo).packageName = appId;
            // The key is stored before any package lookup, so it persists even if a lookup below
            // throws. APP_ID and APP_KEY in buildRequestJson come from these two fields.
            clientInfo.signatureMd5 = appKey;
            Pair version = VersionUtils.getVersion(this.context);
            int clientVersion = ((Integer) version.first).intValue();
            int supportVersion = ((Integer) version.second).intValue();
            Context appContext = this.context;
            // A missing metadata bundle makes the next line throw, which the catch below swallows.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            boolean hasClientVersion = packageInfo.applicationInfo.metaData.containsKey("com.xiaomi.security.xsof.client.version");
            if (hasClientVersion) {
                packageInfo.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.client.version");
            }

        } catch (Exception e) {

        }
        AppMethodBeat.B(14359);
    }

    public final void enqueueTask(DetectCompletion task) {
        AppMethodBeat.x(14339);
        if (this.handler == null) {
            // The handler thread lives in the SupervisorHolder singleton and is created and
            // started once. Later handlers reuse its looper.
            synchronized (SupervisorHolder.class) {
            }
            SupervisorHolder holder = SupervisorHolder.instance;
            // 首次使用时创建并启动处理线程
            try {
                synchronized (holder) {
                    if (holder.handlerThread == null) {
                        holder.handlerThread = new HandlerThread("MI_SAFETY_DETECT");
                    }
                    if (!holder.handlerThread.isAlive()) {
                        holder.handlerThread.start();
                    }
                }
            } catch (Exception e) {
            }

            // getLooper waits until the started thread has prepared its looper.
            this.handler = new ClientHandler(holder.handlerThread.getLooper());
        }

        // Holding this lock while checking service means a task is either queued before
        // onServiceConnected drains the list or sent directly after service is set, so it is never
        // lost between the two.
        synchronized (this.pendingTasks) {
            if (this.service == null) {
                // Each task queued while disconnected sends message 1. Repeats do nothing once
                // bound is true.
                this.handler.sendEmptyMessage(1);
                this.pendingTasks.add(task);
                AppMethodBeat.B(14339);
            } else {
                Message message = Message.obtain();
                // The task's request code (10, 11 or 12) becomes the message code and picks the
                // dispatch branch in handleMessage.
                message.what = task.errorCode;
                message.obj = task;
                this.handler.sendMessage(message);
                AppMethodBeat.B(14339);
            }
        }
    }

    public final void requestDetection(int dataType, String challenge, OnCompleteListener<TrustDeviceStatusFetcher> listener) {
        AppMethodBeat.x(14376);
        // Without a listener nothing is sent and no callStatus entry is made.
        if (listener == null) {
            AppMethodBeat.B(14376);
        } else {
            // The callStatus key is always 10, whatever the dataType. ChallengeCallback releases
            // the same key through the task's code.
            ResultCode resultCode = validateCall(10);
            final DetectResponse response = new TrustDeviceStatusFetcher();
            if (!(resultCode.value == 0)) {
                // A non-zero code from validateCall is reported at once, on the caller's thread,
                // with a null challenge reply.
                response.setResult(new ChallengeResult(null, resultCode));
                ((OnCompleteListener) listener).onComplete(response);
            } else {
                JSONObject requestData;
                requestData = new JSONObject();

                try {
                    requestData.put("dataType", dataType);
                    requestData.put("challenge", challenge);
                } catch (JSONException e) {
                    ;
                }

                // The task carries the request code 10, the request data, the listener and the
                // response that the callback will fill in.
                this.enqueueTask(new DetectCompletion(10, requestData, listener, response));
            }

            AppMethodBeat.B(14376);
        }
    }

    /**
     * Runs every bind, unbind and dispatch on the single shared handler thread, so these steps
     * never run concurrently with each other. Message 1 binds, message 2 is the idle teardown, and
     * codes 10 to 12 send a request.
     */
    public final class ClientHandler extends Handler {
        final MiSafetyDetectClientImpl client = MiSafetyDetectClientImpl.this;

        public ClientHandler(Looper looper) {
            super(looper);
            AppMethodBeat.x(14207);
            AppMethodBeat.B(14207);
        }


        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.x(14313);
            int what = msg.what;
            if (what != 2) {
                // 非超时消息时重新计时，空闲30秒后解绑服务
                MiSafetyDetectClientImpl.this.handler.removeMessages(2);
                // Example: a request handled at t=0 and another at t=5 s leave a single pending
                // message 2, so teardown happens at t=35 s.
                MiSafetyDetectClientImpl.this.handler.sendEmptyMessageDelayed(2, 30000L);
            }

            switch(what) {
                case 1:
                    if (MiSafetyDetectClientImpl.this.bound) {
                        Log.i("MiSafetyDetectClientImpl", "Already bound.");
                        break;
                    }

                    try {
                        Intent serviceIntent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
                        // Setting the package makes the intent explicit, which bindService
                        // requires for services.
                        serviceIntent.setPackage("com.miui.securitycenter");
                        if (ConnectionSupervisor.instance == null) {
                            synchronized (ConnectionSupervisor.lock) {
                                if (ConnectionSupervisor.instance == null) {
                                    ConnectionSupervisor.instance = new ConnectionSupervisor();
                                }
                            }
                        }
                        ConnectionSupervisor supervisor = ConnectionSupervisor.instance;
                        Context appContext = MiSafetyDetectClientImpl.this.context;
                        ServiceConnection connection = MiSafetyDetectClientImpl.this.serviceConnection;
                        // Registers the connection under itself so the teardown can tell whether
                        // it was bound through the supervisor.
                        ServiceConnection previous = supervisor.connections.putIfAbsent(connection, connection);
                        if (previous != null && connection != previous) {
                            Log.w("ConnectionSupervisor",
                                    String.format("Duplicate binding with the same ServiceConnection: %s, %s.",
                                    connection, serviceIntent.getAction()));
                        }
                        boolean bindResult = false;
                        try {
                            // An exception from bindService counts as a failed bind.
                            bindResult = appContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                        } catch (Exception ignored) {
                        }
                        if (!bindResult) {
                            // A failed bind is deregistered, so teardown does not try to unbind a
                            // connection that was never bound.
                            supervisor.connections.remove(connection, connection);
                        }
                        // bound reflects only the bind call. service stays null until
                        // onServiceConnected delivers the binder.
                        MiSafetyDetectClientImpl.this.bound = bindResult;
                    } catch (Exception e) {
                        Log.e("MiSafetyDetectClientImpl", "bind service error: " + e);
                        MiSafetyDetectClientImpl.this.bound = false;
                        MiSafetyDetectClientImpl.this.service = null;
                    }

                    break;
                case 2:
                    MiSafetyDetectClientImpl.this.bound = false;

                    try {
                        // Unbinding is attempted only if a service was connected or the connection
                        // is still registered.
                        if (MiSafetyDetectClientImpl.this.service != null || (ConnectionSupervisor.instance != null
                                && ConnectionSupervisor.instance.connections.containsKey(MiSafetyDetectClientImpl.this.serviceConnection))) {
                            if (ConnectionSupervisor.instance == null) {
                                synchronized (ConnectionSupervisor.lock) {
                                    if (ConnectionSupervisor.instance == null) {
                                        ConnectionSupervisor.instance = new ConnectionSupervisor();
                                    }
                                }
                            }
                            ConnectionSupervisor supervisor = ConnectionSupervisor.instance;
                            Context appContext = MiSafetyDetectClientImpl.this.context;
                            ServiceConnection connection = MiSafetyDetectClientImpl.this.serviceConnection;
                            if (!supervisor.connections.containsKey(connection)) {
                                appContext.unbindService(connection);
                            } else {
                                try {
                                    ServiceConnection boundConnection = supervisor.connections.get(connection);
                                    try {
                                        // unbindService throws when the connection is not bound;
                                        // the error is ignored and the finally block still
                                        // deregisters it.
                                        appContext.unbindService(boundConnection);
                                    } catch (Exception ignored) {
                                    }
                                } finally {
                                    supervisor.connections.remove(connection);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ;
                    }

                    MiSafetyDetectClientImpl.this.service = null;
                    // The HandlerThread keeps running. Clearing the handler makes the next
                    // enqueueTask create a new one and bind again.
                    MiSafetyDetectClientImpl.this.handler = null;
                    Iterator taskIterator = MiSafetyDetectClientImpl.this.pendingTasks.iterator();

                    DetectCompletion pendingTask;
                    while(taskIterator.hasNext()) {
                        pendingTask = (DetectCompletion)taskIterator.next();
                        // Waiting tasks fail with 1004 because their service connection is being
                        // dropped.
                        pendingTask.notifyComplete(1004);
                    }

                    MiSafetyDetectClientImpl.this.pendingTasks.clear();
                    synchronized (MiSafetyDetectClientImpl.callStatus) {
                        // Clearing every key lets new requests pass validateCall after teardown.
                        MiSafetyDetectClientImpl.callStatus.clear();
                    }
                    if (!MiSafetyDetectClientImpl.this.handlingTasks.isEmpty()) {
                        Log.w("MiSafetyDetectClientImpl", "endHandlingTasks");
                        taskIterator = MiSafetyDetectClientImpl.this.handlingTasks.iterator();

                        while(taskIterator.hasNext()) {
                            pendingTask = (DetectCompletion)taskIterator.next();
                            pendingTask.notifyComplete(1004);
                            // The listener is cleared so a callback that still arrives after
                            // teardown does not notify the caller a second time.
                            pendingTask.listener = null;
                        }

                        MiSafetyDetectClientImpl.this.handlingTasks.clear();
                    }
                    break;
                case 10:
                case 11:
                case 12:
                    DetectCompletion request = (DetectCompletion)msg.obj;
                    if (MiSafetyDetectClientImpl.this.service == null) {
                        // The service can go away between enqueueing and handling, for example
                        // after binder death. The task then fails at once.
                        request.notifyComplete(ResultCode.INTERNAL_ERROR);
                    } else {
                        // The task is added before the remote call so that its callback, or a
                        // teardown, can find and end it.
                        MiSafetyDetectClientImpl.this.handlingTasks.add(request);

                        try {
                            switch(request.errorCode) {
                                case 10:
                                    // Reads the values requestDetection stored under "dataType"
                                    // and "challenge".
                                    int dataType = request.jsonResult.getInt("dataType");
                                    String challenge = request.jsonResult.getString("challenge");
                                    // Each callback keeps this handler and the task, which it
                                    // needs to remove the task and release its callStatus key.
                                    MiSafetyDetectClientImpl.this.service.startChallengeRequest(MiSafetyDetectClientImpl.buildRequestJson(MiSafetyDetectClientImpl.this), challenge, dataType, new ChallengeCallback(this, request));
                                    break;
                                case 11:
                                    MiSafetyDetectClientImpl.this.service.startAppListRequest(MiSafetyDetectClientImpl.buildRequestJson(MiSafetyDetectClientImpl.this), new AppListCallback(this, request));
                                    break;
                                case 12:
                                    // Code 12 expects a long under "timeInterval" in the task's
                                    // data; if it is absent, the JSONException branch fails the
                                    // task.
                                    long interval = request.jsonResult.getLong("timeInterval");
                                    MiSafetyDetectClientImpl.this.service.startIntervalRequest(MiSafetyDetectClientImpl.buildRequestJson(MiSafetyDetectClientImpl.this), interval, new IntervalCallback(this, request));
                                    break;
                            }
                        } catch (JSONException | RemoteException e) {
                            // A failed send never produces a callback, so the task is removed and
                            // failed here.
                            MiSafetyDetectClientImpl.this.handlingTasks.remove(request);
                            request.notifyComplete(ResultCode.INTERNAL_ERROR);
                        }
                    }
            }

            AppMethodBeat.B(14313);
        }
    }

    @Override
    public final void requestChallenge(String challenge, OnCompleteListener<TrustDeviceStatusFetcher> listener) {
        AppMethodBeat.x(14361);
        // Challenge requests always use dataType 2.
        this.requestDetection(2, challenge, listener);
        AppMethodBeat.B(14361);
    }

    public MiSafetyDetectClientImpl(Context context) {
        AppMethodBeat.x(14418);
        this.context = context;
        this.clientInfo = new AppSignature();
        AppMethodBeat.B(14418);
    }

    /**
     * Produces {"PACKAGE_NAME": the calling app's package, "APP_KEY": signatureMd5, "APP_ID":
     * packageName}, sent as the first argument of every service call.
     */
    public static String buildRequestJson(MiSafetyDetectClientImpl client) {
        AppMethodBeat.x(14434);
        JSONObject detectionData = new JSONObject();

        try {
            detectionData.put("PACKAGE_NAME", client.context.getPackageName());
            detectionData.put("APP_KEY", client.clientInfo.signatureMd5);
            detectionData.put("APP_ID", client.clientInfo.packageName);
        } catch (JSONException ignored) {
            // 如果出现JSONException异常则忽略
        }

        String jsonString = detectionData.toString();
        AppMethodBeat.B(14434);
        return jsonString;
    }

    /**
     * Calls from the main thread get MAIN_THREAD and leave no entry. Otherwise check and set
     * happen under one lock. The first call with key 10 gets ALLOWED and marks the key, and a
     * second call before a callback or teardown releases it gets DUPLICATE.
     */
    public static ResultCode validateCall(int key) {
        AppMethodBeat.x(14451);
        ResultCode result;

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            result = ResultCode.MAIN_THREAD;
        } else {
            synchronized (callStatus) {
                if (Boolean.TRUE.equals(callStatus.get(key))) {
                    result = ResultCode.DUPLICATE;
                } else {
                    callStatus.put(key, true);
                    result = ResultCode.ALLOWED;
                }
            }
        }

        AppMethodBeat.B(14451);
        return result;
    }

    static {
        AppMethodBeat.x(14441);
        callStatus = new HashMap();
        AppMethodBeat.B(14441);
    }
}
