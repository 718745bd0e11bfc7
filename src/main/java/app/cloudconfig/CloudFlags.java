/*
 * Global mutable switches for staging and for forcing a local account; both start false, and
 * setFlags overwrites both together.
 */
package app.cloudconfig;

public class CloudFlags {
    public static boolean staging = false;
    public static boolean forceLocalAccount = false;

    public static void setFlags(boolean staging, boolean forceLocalAccount) {
        CloudFlags.staging = staging;
        CloudFlags.forceLocalAccount = forceLocalAccount;
    }
}
