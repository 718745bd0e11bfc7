package com.dorvoro.entry;

public final class R {
    private R() {
    }
}
