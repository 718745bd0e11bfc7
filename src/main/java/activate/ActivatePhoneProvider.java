/*
 * Looks up the phone number activated on a SIM slot by asking ActivateManager for that slot's
 * activation info and reading its "activate_phone" entry, waiting at most 500 ms. A timeout or any
 * other exception is logged and yields null.
 */
package activate;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.account.IActivateProvider;
import com.xiaomi.accountsdk.activate.ActivateManager;

import java.util.concurrent.TimeUnit;

public class ActivatePhoneProvider implements IActivateProvider {
    @Override
    public String getActivePhone(Context context, int slotId) {
        AppMethodBeat.i(40622);
        String line1Number = null;
        ActivateManager.ActivateManagerFuture<Bundle> getActivateInfoFuture = null;
        try {
            getActivateInfoFuture = ActivateManager.get(context).getActivateInfo(slotId);
            line1Number = getActivateInfoFuture.getResult(500L, TimeUnit.MILLISECONDS).getString("activate_phone");
        } catch (Exception e) {
            Log.d("ActivateProviderImpl", "get line number failed", e);
        } finally {
            // The request is cancelled on every path, so a result that timed out is not left
            // pending; the null check covers a failure inside getActivateInfo itself.
            if (getActivateInfoFuture != null) {
                getActivateInfoFuture.cancel(true);
            }
            AppMethodBeat.o(40622);
        }
        return line1Number;
    }
}
