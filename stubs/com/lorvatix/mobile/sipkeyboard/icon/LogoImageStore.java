/*
 * Stand-in for the secure-keyboard SDK's store of the logo shown on the keyboard (not served by
 * any registry): the encoded logo of each display mode, as KeyIcons.setKeyImage leaves it.
 */
package com.lorvatix.mobile.sipkeyboard.icon;

final class LogoImageStore {
    static String lightLogo;
    static String darkLogo;

    private LogoImageStore() {
    }
}
