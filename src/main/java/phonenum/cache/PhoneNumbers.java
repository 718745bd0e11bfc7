/*
 * Gives static access to a single PhoneNumberCache stored in the "phone_number" preferences file,
 * keyed by the slot id turned into a string. The cache is created lazily on first use, with
 * double-checked locking.
 */
package phonenum.cache;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.phonenum.data.PlainPhoneNumber;

public class PhoneNumbers {

    /**
     * Volatile lets other threads see a fully built cache without taking the lock.
     */
    private static volatile PhoneNumberCache cache;

    public static PlainPhoneNumber getPhoneNumber(Context context, int slotId) {
        AppMethodBeat.x(91201);
        String number = getCache(context).getNumber(String.valueOf(slotId));
        // Null means nothing is cached for this slot.
        if (number == null) {
            AppMethodBeat.B(91201);
            return null;
        }

        PlainPhoneNumber num = new PlainPhoneNumber(slotId, number);
        AppMethodBeat.B(91201);
        return num;
    }

    private static PhoneNumberCache getCache(Context context) {
        AppMethodBeat.x(91196);
        if (cache == null) {
            synchronized (PhoneNumbers.class) {
                if (cache == null) {
                    // Only the context from the first call is used; later contexts are ignored.
                    cache = new PhoneNumberCache(context, "phone_number");
                }
            }
        }
        PhoneNumberCache phoneNumberCache = cache;
        AppMethodBeat.B(91196);
        return phoneNumberCache;
    }

    public static void savePhoneNumber(Context context, PlainPhoneNumber phoneNumber) {
        AppMethodBeat.x(91205);
        getCache(context).putNumber(String.valueOf(phoneNumber.b), phoneNumber.c);
        AppMethodBeat.B(91205);
    }
}
