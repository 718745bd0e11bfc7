/*
 * Keeps a process-wide, thread-safe map from account name to AccountSession. Both register and
 * create replace any session stored under the same account.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public class SessionRegistry {
    private static final ConcurrentHashMap<String, AccountSession> sessions;

    static {
        AppMethodBeat.x(6286);
        sessions = new ConcurrentHashMap<>();
        AppMethodBeat.B(6286);
    }

    public static void register(AccountSession session) {
        AppMethodBeat.x(6276);
        // Keyed by session.account; a null account throws, since ConcurrentHashMap rejects null
        // keys.
        sessions.put(session.account, session);
        AppMethodBeat.B(6276);
    }

    public static void create(String account, String serviceId, String prefix) {
        AppMethodBeat.x(6271);
        // The session key is the account followed by the prefix, e.g. "a1" + "_p" gives "a1_p"; a
        // null prefix appends "null".
        String key = account + prefix;
        AccountSession session = new AccountSession(account, serviceId, key);
        sessions.put(account, session);
        AppMethodBeat.B(6271);
    }

    public static AccountSession find(String account) {
        AppMethodBeat.x(6280);
        // Returns null when no session exists for the account.
        AccountSession session = sessions.get(account);
        AppMethodBeat.B(6280);
        return session;
    }

    static Collection<AccountSession> all() {
        AppMethodBeat.x(6283);
        // A live view: later register or create calls show up in it.
        Collection<AccountSession> values = sessions.values();
        AppMethodBeat.B(6283);
        return values;
    }
}
