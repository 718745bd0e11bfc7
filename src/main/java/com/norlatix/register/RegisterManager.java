/*
 * Keeps one holder per RegisterKey for an account provider, a connection and an image loader,
 * which other code registers and reads back. Instances come only from get, which creates and
 * caches one on first use. release clears all three references and drops the instance from the
 * cache.
 */
package com.norlatix.register;

import com.norlatix.register.function.IConnection;
import com.norlatix.register.function.ImageLoader;
import com.norlatix.register.function.RegisterKey;
import com.norlatix.sdk.INorlatixAccountProvider;

import java.util.Map;
import java.util.WeakHashMap;

public class RegisterManager {
    /**
     * Keys are held weakly, so an entry can vanish once its key is no longer referenced elsewhere;
     * a later get then creates a fresh manager.
     */
    private static final Map<RegisterKey, RegisterManager> sRegisterMap = new WeakHashMap<>();

    private RegisterKey mKey;

    private INorlatixAccountProvider mAccountProvider;
    private IConnection mConnection;
    private ImageLoader mImageLoader;

    private RegisterManager(RegisterKey key) {
    }

    public static RegisterManager get(RegisterKey key) {
        if (key == null) {
            throw new IllegalArgumentException("illegal scenes argument");
        }

        // For a non-null key, the same cached instance is returned until release removes it or its
        // key is collected.
        if (!sRegisterMap.containsKey(key)) {
            RegisterManager manager = new RegisterManager(key);
            sRegisterMap.put(key, manager);
            return manager;
        }

        return sRegisterMap.get(key);
    }

    public void release() {
        mAccountProvider = null;
        mImageLoader = null;
        mConnection = null;

        // Removing through the values view deletes the entry whose value is this manager, so get
        // with the same key builds a new one.
        sRegisterMap.values().remove(this);

        mKey = null;
    }

    public INorlatixAccountProvider getAccountProvider() {
        return mAccountProvider;
    }

    public IConnection getConnection() {
        return mConnection;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void registerAccountProvider(INorlatixAccountProvider accountProvider) {
        mAccountProvider = accountProvider;
    }

    public void registerConnection(IConnection connection) {
        mConnection = connection;
    }

    public void registerImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void unRegisterImageLoader() {
        mImageLoader = null;
    }

    public void unregisterAccountProvider() {
        mAccountProvider = null;
    }

    public void unregisterConnection() {
        mConnection = null;
    }
}
