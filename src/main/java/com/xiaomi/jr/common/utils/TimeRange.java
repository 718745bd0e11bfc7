/*
 * Mutable holder pairing a start and an end time, both long.
 */
package com.xiaomi.jr.common.utils;

public class TimeRange {
    public long startTime;
    public long endTime;
}
