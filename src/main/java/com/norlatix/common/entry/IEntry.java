package com.norlatix.common.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Startup entries located in Wallet App.
 */
public interface IEntry {
    String KEY_RESULT = "result";

    /**
     * Check whether the current entrance is available.
     *
     * @param context context
     * @return {@code true} if env is ready for starting Wallet entrance
     */
    boolean available(Context context);

    /**
     * When EntryManager is the caller, param is never null and may carry "url" with the
     * originating URL.
     */
    void enterForResult(ContextEnterInterface contextEnterInterface, Bundle param, int requestCode);

    /**
     * Returns app entry id.
     *
     * @return the entry id
     */
    String getId();

    /**
     * Hides whether an Activity or a Fragment is the host, so that entries can start activities
     * for result and get a Context.
     */
    public interface ContextEnterInterface {
        public void enter(Intent intent, int requestCode);

        public Context getContext();
    }
}
