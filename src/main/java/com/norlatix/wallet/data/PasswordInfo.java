package com.norlatix.wallet.data;

import com.norlatix.common.http.NorlatixResponse;

/**
 * The server's answer to a pay password check of a process.
 */
public class PasswordInfo extends NorlatixResponse {
}
