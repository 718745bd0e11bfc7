package com.norlatix.idnfc.presenter;

/** The two buttons of the eID pages' bottom prompt dialog. */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
