// Stand-in for the Passport SDK's OwnAppXiaomiAccountManager: marks that the app keeps its own
// Xiaomi account rather than the system's (see XiaomiAccountManager).
package com.xiaomi.passport.accountmanager;

public class OwnAppXiaomiAccountManager {
}
