package app.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.common.l_2;

import java.util.concurrent.Executor;

/**
 * Executor that proxies all calls to a handler.
 */
@KeepForSdk
public class MainThreadExecutor implements Executor {

    private final Handler handler;

    @KeepForSdk
    public MainThreadExecutor(@NonNull Looper looper) {
        // Commands posted later run on the thread of the looper given to the constructor.
        this.handler = new l_2( looper );
    }

    /**
     * Executes the given command at some time in the future on the
     * handler's looper thread.
     *
     * @param command the runnable task
     */
    @Override
    public final void execute(@NonNull Runnable command) {
        // Posting only queues the command; it returns at once, even when called on the looper
        // thread.
        handler.post( command );
    }
}
