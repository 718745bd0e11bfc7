/*
 * Maps a request URL to a mock response string.
 */
package com.norlatix.common.http;

import java.net.URL;

public interface IMockServer {
    String getMockResponse(URL url);
}
