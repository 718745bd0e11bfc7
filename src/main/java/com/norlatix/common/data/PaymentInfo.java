/*
 * Stores payment-related boolean flags in the per-user default SharedPreferences obtained from a
 * UserStorage. Each getter reads one fixed key through readBoolean with false as the default, and
 * each setter writes one key through writeBoolean. Instances are created only through of(). Every
 * read or write asks the storage for its default preferences again rather than keeping them, so
 * UserStorage's file migration check runs before each access.
 */
package com.norlatix.common.data;

import android.content.SharedPreferences;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PaymentInfo {
    private static final String PREF_IS_CARD_BIND = "pref_is_card_bind";
    private static final String PREF_IS_NFC_BANK_CARD_AVAILABLE = "pref_is_nfc_bank_card_available";
    private static final String PREF_IS_NFC_CARD_BIND = "pref_is_nfc_card_bind";
    private static final String PREF_IS_PASS_SET = "pref_is_pass_set";
    private static final String PREF_IS_VERIFIED = "pref_is_verified";
    private static final String PREF_HAS_GOT_USER_CONFIG = "pref_has_got_user_config";
    private static final String PREF_IS_ID_VERIFIED = "pref_is_id_verified";

    /**
     * Not cached as a SharedPreferences object; getDefaultPrefs is called on every read and write.
     */
    private UserStorage storage;

    /**
     * Static factory that wraps the given storage without validating it.
     */
    public static PaymentInfo of(UserStorage storage) {
        AppMethodBeat.x(20133);
        PaymentInfo paymentInfo = new PaymentInfo(storage);
        AppMethodBeat.B(20133);
        return paymentInfo;
    }

    private PaymentInfo(UserStorage storage) {
        this.storage = storage;
    }

    private boolean readBoolean(String key, boolean valueIfAbsent) {
        AppMethodBeat.x(20188);
        // A missing key yields valueIfAbsent; every caller here passes false, so a flag that was
        // never written reads as false.
        boolean value = storage.getDefaultPrefs().getBoolean(key, valueIfAbsent);
        AppMethodBeat.B(20188);
        return value;
    }

    private void writeBoolean(String key, boolean value) {
        AppMethodBeat.x(20186);
        SharedPreferences preferences = storage.getDefaultPrefs();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory preferences at once and writes the file asynchronously, so
        // a following read sees the new value while the disk write is not awaited.
        editor.apply();
        AppMethodBeat.B(20186);
    }

    /**
     * Returns false until setCardBind(true) has been written for this user.
     */
    public boolean isCardBind() {
        AppMethodBeat.x(20150);
        boolean cardBind = readBoolean(PREF_IS_CARD_BIND, false);
        AppMethodBeat.B(20150);
        return cardBind;
    }

    public boolean isNfcBankCardAvailable() {
        AppMethodBeat.x(20183);
        boolean nfcAvailable = readBoolean(PREF_IS_NFC_BANK_CARD_AVAILABLE, false);
        AppMethodBeat.B(20183);
        return nfcAvailable;
    }

    public boolean isNfcCardBind() {
        AppMethodBeat.x(20158);
        boolean nfcBind = readBoolean(PREF_IS_NFC_CARD_BIND, false);
        AppMethodBeat.B(20158);
        return nfcBind;
    }

    public boolean isPassSet() {
        AppMethodBeat.x(20143);
        boolean passSet = readBoolean(PREF_IS_PASS_SET, false);
        AppMethodBeat.B(20143);
        return passSet;
    }

    public boolean hasGotUserConfig() {
        AppMethodBeat.x(20137);
        boolean gotUserConfig = readBoolean(PREF_HAS_GOT_USER_CONFIG, false);
        AppMethodBeat.B(20137);
        return gotUserConfig;
    }

    public boolean isVerified() {
        AppMethodBeat.x(20164);
        boolean verified = readBoolean(PREF_IS_VERIFIED, false);
        AppMethodBeat.B(20164);
        return verified;
    }

    /**
     * Setters overwrite the key unconditionally; writing false stores an explicit false rather
     * than removing the key, and readers cannot tell the two apart because the default is also
     * false.
     */
    public void setCardBind(boolean isCardBind) {
        AppMethodBeat.x(20146);
        writeBoolean(PREF_IS_CARD_BIND, isCardBind);
        AppMethodBeat.B(20146);
    }

    public void setNfcBankCardAvailable(boolean isNfcBankCardAvailable) {
        AppMethodBeat.x(20176);
        writeBoolean(PREF_IS_NFC_BANK_CARD_AVAILABLE, isNfcBankCardAvailable);
        AppMethodBeat.B(20176);
    }

    public void setNfcCardBind(boolean isNfcCardBind) {
        AppMethodBeat.x(20154);
        writeBoolean(PREF_IS_NFC_CARD_BIND, isNfcCardBind);
        AppMethodBeat.B(20154);
    }

    public void setPassSet(boolean isPassSet) {
        AppMethodBeat.x(20140);
        writeBoolean(PREF_IS_PASS_SET, isPassSet);
        AppMethodBeat.B(20140);
    }

    public void setVerified(boolean isVerified) {
        AppMethodBeat.x(20159);
        writeBoolean(PREF_IS_VERIFIED, isVerified);
        AppMethodBeat.B(20159);
    }

    public void setIdVerified(boolean isIdVerified) {
        AppMethodBeat.x(20168);
        writeBoolean(PREF_IS_ID_VERIFIED, isIdVerified);
        AppMethodBeat.B(20168);
    }

    /**
     * hasGotUserConfig reads the same key, so these two form a round trip.
     */
    public void setHasGotUserConfig(boolean hasGotUserConfig) {
        AppMethodBeat.x(20136);
        writeBoolean(PREF_HAS_GOT_USER_CONFIG, hasGotUserConfig);
        AppMethodBeat.B(20136);
    }
}
