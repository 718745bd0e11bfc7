/*
 * Stand-in for the secure-keyboard SDK's key id lookup (not served by any registry): the id under
 * which a key's character is recorded, instead of the character itself.
 */
package com.lorvatix.mobile.sipkeyboard.style;

public interface KeyIdResolver {
    long resolveKeyId(String key);
}
