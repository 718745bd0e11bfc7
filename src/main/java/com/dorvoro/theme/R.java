package com.dorvoro.theme;

/**
 *  Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060059;

    public static final int purple_200 = 0x7f06062c;

    public static final int purple_500 = 0x7f06062d;

    public static final int purple_700 = 0x7f06062e;

    public static final int teal_200 = 0x7f060652;

    public static final int teal_700 = 0x7f060653;

    public static final int white = 0x7f0606a4;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 0x7f080179;

    public static final int ic_launcher_foreground = 0x7f08017a;

    private drawable() {}
  }

  public static final class string {
    public static final int app_name = 0x7f12002d;

    private string() {}
  }

  public static final class style {
    public static final int Theme_XiaomiPay = 0x7f1303d4;

    private style() {}
  }
}
