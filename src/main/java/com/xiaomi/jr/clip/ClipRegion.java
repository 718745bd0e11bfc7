package com.xiaomi.jr.clip;

/** A region of a view that its clip frame cuts out. */
public interface ClipRegion {
    boolean isInRegion(float x, float y);
}
