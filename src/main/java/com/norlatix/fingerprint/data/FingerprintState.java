/*
 * Each constant pairs a hint string resource with a colour resource, both fixed when the constant
 * is declared. The error message is the only mutable part, and it lives on the shared enum
 * constant instead of on a single identify run.
 */
package com.norlatix.fingerprint.data;

import com.norlatix.fingerprint.R;

/**
 * The states of one fingerprint identify run, each with the hint shown for it and its colour; a
 * failure may carry the message that explains it.
 */
public enum FingerprintState {
    STATE_IDENTIFY_INIT(R.string.norlatix_fingerprint_state_init_pay, R.color.norlatix_fingerprint_state_normal),
    STATE_IDENTIFY_START(R.string.norlatix_fingerprint_state_start, R.color.norlatix_fingerprint_state_normal),
    STATE_IDENTIFY_SUCCESS(R.string.norlatix_fingerprint_state_identify_success, R.color.norlatix_fingerprint_state_success),
    STATE_IDENTIFY_FAILED(R.string.norlatix_fingerprint_state_identify_failed, R.color.norlatix_fingerprint_state_error),
    STATE_IDENTIFY_NOMATCH(R.string.norlatix_fingerprint_state_identify_error, R.color.norlatix_fingerprint_state_error),
    STATE_FINGERPRINT_INVALID(R.string.norlatix_fingerprint_state_invalid, R.color.norlatix_fingerprint_state_error);

    private final int descriptionResId;
    private final int colorResId;
    /**
     * Every holder of a constant sees the latest message set on it, and it stays until it is
     * overwritten; passing null clears it.
     */
    private String errorMessage;

    FingerprintState(int descriptionResId, int colorResId) {
        this.descriptionResId = descriptionResId;
        this.colorResId = colorResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the same constant so it can be used inline, as in
     * STATE_IDENTIFY_FAILED.setErrorMessage(msg) passed straight to a caller.
     */
    public FingerprintState setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }
}
