package com.norlatix.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.data.Session;

import app.util.StateSaver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Base of the screen presenters. The view is attached while its screen is started. What onInit
 * tells the view before its screen first starts (the fragment inits its presenter when it is
 * created) reaches the view when it is attached; after that, while no view is attached, getView()
 * returns a stand-in that ignores calls, so a late network answer cannot reach a screen that is
 * gone.
 */
public abstract class Presenter<V> implements IPresenter {
    private final Class<V> mViewClass;
    private final String mId = UUID.randomUUID().toString();
    private final V mEmptyView;
    private V mView;
    private Context mContext;
    private Session mSession;
    private Bundle mArguments;
    private boolean mAttachedOnce;
    private final List<Runnable> mBeforeAttach = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Presenter(Class<V> viewClass) {
        mViewClass = viewClass;
        mEmptyView = (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                (proxy, method, args) -> {
                    if (!mAttachedOnce && method.getDeclaringClass() != Object.class) {
                        mBeforeAttach.add(() -> {
                            try {
                                method.invoke(mView, args);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                    }
                    return emptyValue(method.getReturnType());
                });
    }

    private static Object emptyValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return '\0';
        }
        return null;
    }

    @Override
    public final void init(Context context, Session session, Bundle arguments, Bundle presenterData) {
        mContext = context;
        mSession = session;
        mArguments = arguments != null ? arguments : new Bundle();
        StateSaver.restore(this, presenterData);
        onInit(presenterData);
    }

    /**
     * Runs once the context, session and arguments are set; savedState is what save() kept, or
     * null on first creation.
     */
    protected void onInit(Bundle savedState) {
    }

    /**
     * Keeps the fields marked AutoSave.AutoSavable; init() puts them back.
     */
    @Override
    public void save(Bundle presenterData) {
        StateSaver.save(this, presenterData);
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public Session getSession() {
        return mSession;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public V getView() {
        return mView != null ? mView : mEmptyView;
    }

    @Override
    public void attach(IView view) {
        mView = mViewClass.cast(view);
        if (!mAttachedOnce) {
            mAttachedOnce = true;
            for (Runnable call : mBeforeAttach) {
                call.run();
            }
            mBeforeAttach.clear();
        }
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public final void resume(IView view) {
        attach(view);
        onResume(view);
    }

    protected void onResume(IView view) {
    }

    @Override
    public final void pause() {
        onPause();
    }

    protected void onPause() {
    }

    @Override
    public final void release() {
        detach();
        onRelease();
    }

    protected void onRelease() {
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
