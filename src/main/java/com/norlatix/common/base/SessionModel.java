/*
 * Base model that takes its Context from a required Session and gives each instance its own random
 * UUID string.
 */
package com.norlatix.common.base;

import android.content.Context;

import com.norlatix.common.data.Session;

import java.util.UUID;

public abstract class SessionModel<V> implements IModel {
    private Context context;

    private Session session;

    private String uuid;

    public SessionModel(Session session) {
        // A null session fails here with AssertionFailedError before session.getContext() is
        // reached.
        junit.framework.Assert.assertNotNull(session);
        this.uuid = UUID.randomUUID().toString();
        this.context = session.getContext();
        this.session = session;
    }

    public Context getContext() {
        // context comes from session.getContext() and may be null. This getter then throws
        // IllegalStateException instead of returning null.
        if (this.context != null) {
            return this.context;
        }
        throw new IllegalStateException("context is empty");
    }

    public Session getSession() {
        if (this.session != null) {
            return this.session;
        }
        throw new IllegalStateException("session is empty");
    }
}
