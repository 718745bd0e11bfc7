package com.xiaomi.jr.card.detect;

/**
 * The steps of the ID card scan: the front side, then the back side, then the upload.
 */
enum State {
    SCAN_FRONT_SIDE_ONGOING,
    SCAN_BACK_SIDE_ONGOING,
    SCAN_UPLOAD_ONGOING
}
