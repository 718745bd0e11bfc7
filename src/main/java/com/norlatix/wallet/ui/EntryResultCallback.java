/*
 * Reports an entry outcome: a login string on success, otherwise an error code and description.
 */
package com.norlatix.wallet.ui;

public interface EntryResultCallback {

    void onEntrySuccess(String login);

    void onEntryFailed(int errorCode, String errorDesc);
}
