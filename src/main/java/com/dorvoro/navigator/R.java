package com.dorvoro.navigator;

public final class R {
    private R() {
    }
}
