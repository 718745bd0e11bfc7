package com.dorvoro.jfminipro;

public final class R {
    private R() {
    }
}
