/*
 * Describes one body part by its disposition, transfer-encoding and content-type headers, and
 * writes its bytes to a stream.
 */
package com.norlatix.common.http.entity;

import mime.Header;

import java.io.IOException;
import java.io.OutputStream;

public interface Entity {
    Header getContentDisposition();

    Header getContentTransferEncoding();

    Header getContentType();

    void writeTo(OutputStream outputStream) throws IOException;
}
