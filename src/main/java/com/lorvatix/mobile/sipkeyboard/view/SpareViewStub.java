/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.lorvatix.mobile.sipkeyboard.view;

public final class SpareViewStub {}
