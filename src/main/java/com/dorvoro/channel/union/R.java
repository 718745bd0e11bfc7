package com.dorvoro.channel.union;

public final class R {
  private R() {}

  public static final class string {
    public static final int xmp_uppay_error_norlatix_undefault = 2131889284;

    public static final int xmp_uppay_error_nfc_close = 2131889285;

    public static final int xmp_uppay_error_search_phone_close = 2131889286;

    public static final int xmp_uppay_error_unlogin = 2131889287;

    public static final int xmp_uppay_not_exist_toast = 2131889288;

    private string() {}
  }

  public static final class style {
    public static final int UnionPay = 2131952702;

    private style() {}
  }
}
