/*
 * Builds a persistent OkHttp cookie jar whose cookies sit in an in-memory set cache backed by
 * SharedPreferences storage, both tied to the application context.
 */
package app.http2;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * A cookie jar that persists its cookies in SharedPreferences.
 */
public class AppCookieJar extends PersistentCookieJar {
    protected Context context;

    public AppCookieJar(Context context) {
        this(new SetCookieCache(), new SharedPrefsCookiePersistor(context.getApplicationContext()));
        AppMethodBeat.x(42748);
        // Only the application-wide context is kept, not the one passed in. The two-argument
        // constructor leaves this field null.
        this.context = context.getApplicationContext();
        AppMethodBeat.B(42748);
    }

    public AppCookieJar(CookieCache cookieCache, CookiePersistor cookiePersistor) {
        super(cookieCache, cookiePersistor);
    }
}
