/*
 * Holds the settings for one network request: scheme mode, URL, hosts, timeout, retry count,
 * flags, body bytes and an async flag. The constructor is private, so create is the only way in
 * from outside; it runs resetDefaults first, then sets mode from the URL prefix.
 */
package com.ishumei.request;

import com.ishumei.net.NetworkDefaults;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class RequestConfig {
  private int mode = 1; // 0: https, 1: http
  /**
   * These 60s never reach callers of create, since resetDefaults overwrites them with 30 and 4.
   */
  private int connectTimeout = 60;
  private int retryCount = 60;
  private int flags = 0;
  private String url          = null;
  private String[] hosts      = null;
  private byte[] payload      = null;
  private boolean async = false;

  private RequestConfig() {
    super();
  }

  public static RequestConfig create(String url,
                                     byte[] payload, boolean async) {
    AppMethodBeat.x(69206);
    RequestConfig requestConfig = new RequestConfig();
    requestConfig.resetDefaults();

    if (url.startsWith("https://")) {
      requestConfig.setMode(0);
      // For http URLs, or a null payload, the NetworkDefaults payload from resetDefaults is kept.
      if(payload != null) {
        requestConfig.setPayload(payload);
      }
    } else {
      requestConfig.setMode(1);
    }

    requestConfig.setUrl(url);
    requestConfig.setAsync(async);

    AppMethodBeat.B(69206);
    return requestConfig;
  }
  public void resetDefaults() {
    this.hosts = NetworkDefaults.DEFAULT_HOSTS;
    this.connectTimeout = 30;
    this.retryCount = 4;
    this.flags = 0;
    this.payload = NetworkDefaults.DEFAULT_PAYLOAD;
  }

  public void setMode(int mode) { this.mode = mode; }
  public void setUrl(String url) { this.url = url; }
  public void setAsync(boolean async) { this.async = async; }
  public void setPayload(byte[] payload) { this.payload = payload; }

  public boolean isAsync() { return async; }
  public int getConnectTimeout() { return this.connectTimeout; }
  public int getRetryCount() { return this.retryCount; }
  public int getMode() { return mode; }
  public String getUrl() { return url; }
  public String[] getHosts() { return hosts; }
  public byte[] getPayload() { return payload; }
  public int getFlags() { return flags; }
}
