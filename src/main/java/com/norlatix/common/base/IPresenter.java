package com.norlatix.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.data.Session;

public interface IPresenter {
    void init(Context context, Session session, Bundle arguments, Bundle presenterData);

    void save(Bundle presenterData);

    String getId();

    Context getContext();

    Session getSession();

    void attach(IView view);

    void detach();

    void resume(IView view);

    void pause();

    void release();

    /**
     * Argument order is requestCode before resultCode, as in doActivityResult of the step
     * interfaces.
     */
    void handleResult(int requestCode, int resultCode, Intent data);
}
