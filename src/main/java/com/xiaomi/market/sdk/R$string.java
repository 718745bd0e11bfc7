/*
 * String resource IDs for the update flow: the app name and SDK version, the byte, kilobyte and
 * megabyte unit labels, the dialog title, messages and button labels, and messages for failing to
 * connect to the download manager or finding external storage unavailable.
 */
package com.xiaomi.market.sdk;

public final class R$string {
    public static final int app_name = 2131886125;
    public static final int checkUpdateSdkVersion = 2131886287;
    public static final int xiaomi_update_sdk_bytes_unit = 2131889098;
    public static final int xiaomi_update_sdk_connect_download_manager_fail = 2131889099;
    public static final int xiaomi_update_sdk_dialog_message = 2131889100;
    public static final int xiaomi_update_sdk_dialog_message_diff = 2131889101;
    public static final int xiaomi_update_sdk_dialog_title = 2131889102;
    public static final int xiaomi_update_sdk_external_storage_unavailable = 2131889103;
    public static final int xiaomi_update_sdk_kilobytes_unit = 2131889104;
    public static final int xiaomi_update_sdk_megabytes_unit = 2131889105;
    public static final int xiaomi_update_sdk_update_dialog_cancel = 2131889106;
    public static final int xiaomi_update_sdk_update_dialog_ok = 2131889107;

    private R$string() {
    }
}
