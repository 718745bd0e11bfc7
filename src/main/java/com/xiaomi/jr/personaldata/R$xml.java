/*
 * Holds the int ID of one XML resource for Android lookups.
 */
package com.xiaomi.jr.personaldata;

public final class R$xml {
  public static final int passport_provider_file_paths = 0x7f150009;

  private R$xml() {}
}
