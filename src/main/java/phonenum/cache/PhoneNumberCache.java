/*
 * Caches phone numbers per subId in a named SharedPreferences file, using key "et-"+subId for the
 * number and "at-"+subId for its last-access time. Reads refresh the access time, and writes store
 * both keys and then trim the file. Trimming keeps the most recently accessed entries. The public
 * methods are synchronized, so on one instance a write and its trim can't interleave with other
 * reads or writes.
 */
package phonenum.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PhoneNumberCache {

    private static final String KEY_PREFIX_ENTRY = "et-";
    private static final String KEY_PREFIX_ACCESS = "at-";
    private static final int MAX_CACHE_ENTRY_SIZE = 20;
    private final SharedPreferences prefs;

    public PhoneNumberCache(Context context, String name) {
        AppMethodBeat.x(71509);
        prefs = context.getSharedPreferences(name, 0);
        AppMethodBeat.B(71509);
    }

    private void trim() {
        AppMethodBeat.x(71546);
        trimTo(MAX_CACHE_ENTRY_SIZE, MAX_CACHE_ENTRY_SIZE / 2);
        AppMethodBeat.B(71546);
    }

    // Each entry uses two keys; once more than maxSize entries are stored,
    // only the reserveSize most recently accessed ones are kept.
    private void trimTo(int maxSize, int reserveSize) {
        AppMethodBeat.x(71570);
        Map<String, ?> all = prefs.getAll();
        // The count covers every key in the file; a limit of 20 means trimming starts above 40
        // keys.
        if (all.size() <= maxSize * 2) {
            AppMethodBeat.B(71570);
            return;
        }

        List<Pair<String, Long>> list = new ArrayList<>();
        for (String key : all.keySet()) {
            if (isAccessKey(key)) {
                // Each access key gives its subId and timestamp; a missing value counts as 0, so
                // that entry sorts oldest.
                list.add(new Pair<>(stripPrefix(key), prefs.getLong(key, 0)));
            }
        }

        // Sorts by ascending time, which puts the least recently used entries first.
        Collections.sort(list, new Comparator<Pair<String, Long>>() {
            public int compare(Pair<String, Long> pair, Pair<String, Long> pair1) {
                AppMethodBeat.x(57262);
                if (pair.second < pair1.second) {
                    AppMethodBeat.B(57262);
                    return -1;
                }
                if (pair.second.longValue() == pair1.second.longValue()) {
                    AppMethodBeat.B(57262);
                    return 0;
                }
                AppMethodBeat.B(57262);
                return 1;
            }
        });
        SharedPreferences.Editor editor = prefs.edit();
        // Example: 21 entries with reserveSize 10 removes the 11 oldest and keeps 10. With 10 or
        // fewer entries, the loop doesn't run.
        for (int i = 0; i < list.size() - reserveSize; i++) {
            removeEntry(editor, list.get(i).first);
        }
        // A commit is used here so that removals are written before the method returns.
        editor.commit();
        AppMethodBeat.B(71570);
    }

    private String stripPrefix(String key) {
        AppMethodBeat.x(71541);
        // 3 is the length of both "et-" and "at-".
        String substring = key.substring(3);
        AppMethodBeat.B(71541);
        return substring;
    }

    private boolean isAccessKey(String key) {
        AppMethodBeat.x(71543);
        boolean startsWith = key.startsWith(KEY_PREFIX_ACCESS);
        AppMethodBeat.B(71543);
        return startsWith;
    }

    private void removeEntry(SharedPreferences.Editor editor, String subId) {
        AppMethodBeat.x(71529);
        editor.remove(entryKey(subId)).remove(accessKey(subId));
        AppMethodBeat.B(71529);
    }

    private String accessKey(String subId) {
        AppMethodBeat.x(71538);
        String key = KEY_PREFIX_ACCESS + subId;
        AppMethodBeat.B(71538);
        return key;
    }

    private String entryKey(String subId) {
        AppMethodBeat.x(71534);
        String key = KEY_PREFIX_ENTRY + subId;
        AppMethodBeat.B(71534);
        return key;
    }

    public synchronized String getNumber(String subId) {
        AppMethodBeat.x(71518);
        String number = prefs.getString(entryKey(subId), null);
        if (number != null) {
            // Refreshing the time on a hit lets entries that are read often survive trimming.
            prefs.edit().putLong(accessKey(subId), System.currentTimeMillis()).commit();
        }
        AppMethodBeat.B(71518);
        return number;
    }

    public synchronized void putNumber(String subId, String number) {
        AppMethodBeat.x(71524);
        prefs.edit().putString(entryKey(subId), number).putLong(accessKey(subId),
                System.currentTimeMillis()).commit();
        // Trim runs after the commit, so the new entry is counted, and its fresh timestamp keeps
        // it among the survivors.
        trim();
        AppMethodBeat.B(71524);
    }
}
