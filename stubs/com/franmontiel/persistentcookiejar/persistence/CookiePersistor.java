/*
 * Stand-in for PersistentCookieJar's CookiePersistor (not served): where persistent cookies live.
 */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {
    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
