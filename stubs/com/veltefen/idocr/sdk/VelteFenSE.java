/*
 * Stand-in for the eID cloud reader SDK's reader interface (a vendor SDK that no registry serves):
 * reads one ID card tag and reports through the handler it was made with.
 */
package com.veltefen.idocr.sdk;

import android.nfc.Tag;

public interface VelteFenSE {
    void readCard(Tag tag);

    void release();
}
