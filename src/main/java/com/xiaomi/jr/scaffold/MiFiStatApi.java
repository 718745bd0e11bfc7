package com.xiaomi.jr.scaffold;

/**
 * Retrofit service of the stats server. No request of it is made yet.
 */
public interface MiFiStatApi {
}
