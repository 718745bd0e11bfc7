// Stand-in for the account SDK's ActivateSdkHelper: the client of the SIM activation system app
// (package ActivateManager.sActivateServiceHostPackage), which is not on this device unless one is
// installed. Each request binds that app's service, calls ISimActivateService.invoke(command, args)
// on a worker thread and unbinds; the future fails with an IOException when no such service
// answers, and with CloudServiceFailureException when its answer carries an error code.
package com.xiaomi.accountsdk.activate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.simactivate.ISimActivateService;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ActivateSdkHelper {
    public static final String ACTION_SIM_ACTIVATE_SERVICE = "com.xiaomi.simactivate.service.ACTION_SIM_ACTIVATE";
    private static final long BIND_TIMEOUT_SECONDS = 10;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context mContext;

    public ActivateSdkHelper(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private static Bundle args(int simIndex) {
        Bundle args = new Bundle();
        args.putInt(ActivateManager.KEY_SIM_INDEX, simIndex);
        return args;
    }

    private ActivateManager.ActivateManagerFuture<Bundle> request(String command, Bundle args) {
        args.putString(ActivateManager.KEY_CALLER_PACKAGE, mContext.getPackageName());
        ServiceFuture future = new ServiceFuture(mContext, command, args);
        EXECUTOR.execute(future.task);
        return future;
    }

    public ActivateManager.ActivateManagerFuture<Bundle> activateSim(int simIndex, int itemId, int activateMethod,
                                                                     boolean needConfirm) {
        Bundle args = args(simIndex);
        args.putInt("item_id", itemId);
        args.putInt(ActivateManager.KEY_ACTIVATE_METHOD, activateMethod);
        args.putBoolean("need_confirm", needConfirm);
        return request("activateSim", args);
    }

    public void startActivateSimCommand(int simIndex, int itemId, int activateMethod, boolean needConfirm,
                                        ComponentName completeReceiver, Bundle extra) {
        Bundle args = args(simIndex);
        args.putInt("item_id", itemId);
        args.putInt(ActivateManager.KEY_ACTIVATE_METHOD, activateMethod);
        args.putBoolean("need_confirm", needConfirm);
        args.putParcelable(ActivateManager.KEY_COMPLETE_RECEIVER, completeReceiver);
        if (extra != null) {
            args.putAll(extra);
        }
        request("startActivateSim", args);
    }

    public ActivateManager.ActivateManagerFuture<Bundle> getActivateInfo(int simIndex) {
        return request("getActivateInfo", args(simIndex));
    }

    public ActivateManager.ActivateManagerFuture<Bundle> hasLocalGateway(int simIndex) {
        return request("hasLocalGateway", args(simIndex));
    }

    public ActivateManager.ActivateManagerFuture<Bundle> getPhoneTicket(int simIndex) {
        return request("getPhoneTicket", args(simIndex));
    }

    public ActivateManager.ActivateManagerFuture<Bundle> getPhoneNumber(int simIndex, String phoneNumber) {
        Bundle args = args(simIndex);
        args.putString(ActivateManager.KEY_ACTIVATE_PHONE, phoneNumber);
        return request("getPhoneNumber", args);
    }

    public ActivateManager.ActivateManagerFuture<Bundle> getMXPhoneTicket(int simIndex) {
        return request("getMXPhoneTicket", args(simIndex));
    }

    public ActivateManager.ActivateManagerFuture<Bundle> getVKey2Nonce(int simIndex) {
        return request("getVKey2Nonce", args(simIndex));
    }

    public ActivateManager.ActivateManagerFuture<Bundle> getSimAuthToken(int simIndex, String bizName) {
        Bundle args = args(simIndex);
        args.putString("biz_name", bizName);
        return request("getSimAuthToken", args);
    }

    public ActivateManager.ActivateManagerFuture<Bundle> verifySimToken(int simIndex) {
        return request("verifySimToken", args(simIndex));
    }

    public void invalidatePhoneTicket(int simIndex) {
        request("invalidatePhoneTicket", args(simIndex));
    }

    public void invalidateMXPhoneTicket(int simIndex) {
        request("invalidateMXPhoneTicket", args(simIndex));
    }

    /** Asks the service to prompt the user; the answer goes to the callback, failures as FAILED. */
    public static void promptActivate(Context context, int simIndex, int feature, final ActivateServiceResponse callback) {
        Bundle args = args(simIndex);
        args.putInt(ActivateManager.KEY_ACTIVATE_FEATURE, feature);
        final ServiceFuture future = (ServiceFuture) new ActivateSdkHelper(context).request("promptActivate", args);
        EXECUTOR.execute(() -> {
            try {
                callback.onResult(future.getResult());
            } catch (CloudServiceFailureException e) {
                callback.onError(e.errorCode, e.getMessage());
            } catch (IOException | OperationCancelledException e) {
                callback.onError(ActivateManager.ErrorCode.FAILED, e.getMessage());
            }
        });
    }

    private static final class ServiceFuture implements ActivateManager.ActivateManagerFuture<Bundle> {
        final FutureTask<Bundle> task;

        ServiceFuture(Context context, String command, Bundle args) {
            task = new FutureTask<>(() -> call(context, command, args));
        }

        private static Bundle call(Context context, String command, Bundle args) throws Exception {
            final ISimActivateService[] service = new ISimActivateService[1];
            final CountDownLatch connected = new CountDownLatch(1);
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    service[0] = asInterface(binder);
                    connected.countDown();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent(ACTION_SIM_ACTIVATE_SERVICE).setPackage(ActivateManager.sActivateServiceHostPackage);
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                context.unbindService(connection);
                throw new IOException("SIM activation service is not installed");
            }
            try {
                if (!connected.await(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS) || service[0] == null) {
                    throw new IOException("SIM activation service did not connect");
                }
                Bundle result = service[0].invoke(command, args);
                if (result == null) {
                    throw new IOException("no answer to " + command);
                }
                int errorCode = result.getInt(ActivateManager.KEY_ERROR_CODE, ActivateManager.ErrorCode.OK);
                if (errorCode != ActivateManager.ErrorCode.OK) {
                    throw new CloudServiceFailureException(errorCode, result.getString("error_message"));
                }
                return result;
            } catch (RemoteException e) {
                throw new IOException(e);
            } finally {
                context.unbindService(connection);
            }
        }

        private static Bundle unwrap(ExecutionException e) throws IOException, CloudServiceFailureException {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof CloudServiceFailureException) {
                throw (CloudServiceFailureException) cause;
            }
            throw new IOException(cause);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return task.cancel(mayInterruptIfRunning);
        }

        @Override
        public Bundle getResult() throws IOException, CloudServiceFailureException, OperationCancelledException {
            try {
                return task.get();
            } catch (ExecutionException e) {
                return unwrap(e);
            } catch (InterruptedException | CancellationException e) {
                throw new OperationCancelledException("cancelled", e);
            }
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit)
                throws IOException, CloudServiceFailureException, OperationCancelledException {
            try {
                return task.get(timeout, unit);
            } catch (ExecutionException e) {
                return unwrap(e);
            } catch (InterruptedException | CancellationException | TimeoutException e) {
                throw new OperationCancelledException("cancelled or timed out", e);
            }
        }

        @Override
        public boolean isCancelled() {
            return task.isCancelled();
        }

        @Override
        public boolean isDone() {
            return task.isDone();
        }
    }

    /** The service's binder: the object itself in this process, else a proxy (AIDL codes 1 and 2). */
    static ISimActivateService asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ISimActivateService.DESCRIPTOR);
        if (local instanceof ISimActivateService) {
            return (ISimActivateService) local;
        }
        return new ISimActivateService() {
            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public Bundle invoke(String command, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int isSupported(String command, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    data.writeInt(1);
                    args.writeToParcel(data, 0);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }
}
