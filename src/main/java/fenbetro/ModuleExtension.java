/*
 * Adds three balance-related items to the common entry-provider group, all required and not
 * enabled. Their value strings name classes in three separate packages, so one catalog gathers
 * entries from more than one package.
 */
package fenbetro;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.counter.filter.FilterCatalog;
import app.counter.filter.FilterItem;

public final class ModuleExtension extends FilterCatalog {
    public ModuleExtension() {
        AppMethodBeat.x(2396);
        // The recharge, balance and withdraw items differ in package as well as class name.
        addItem(new FilterItem.Builder().setName("norlatix.balanceRecharge").setValue("com.norlatix.recharge.entry.BalanceRechargeLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.userBalance").setValue("com.norlatix.balance.entry.UserBalanceLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        addItem(new FilterItem.Builder().setName("norlatix.balanceWithdraw").setValue("com.norlatix.withdraw.entry.BalanceWithdrawLocalEntry").setGroup("com.norlatix.common.entry_provider").setRequired(true).setEnabled(false).build());
        AppMethodBeat.B(2396);
    }
}
