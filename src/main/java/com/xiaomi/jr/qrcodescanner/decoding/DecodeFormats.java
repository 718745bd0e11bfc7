package com.xiaomi.jr.qrcodescanner.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The code formats the scanner reads: QR and Data Matrix codes and the common product and
 * industrial bar codes.
 */
public final class DecodeFormats {
    public static final List<BarcodeFormat> DEFAULT_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR));

    private DecodeFormats() {
    }
}
