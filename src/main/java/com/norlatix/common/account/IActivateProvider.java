/*
 * Contract that returns the active phone string for a given SIM slot in a context.
 */
package com.norlatix.common.account;

import android.content.Context;

public interface IActivateProvider {

    String getActivePhone(Context context, int simSlot);
}
