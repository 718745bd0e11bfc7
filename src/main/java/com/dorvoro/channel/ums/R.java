package com.dorvoro.channel.ums;

public final class R {
  private R() {}

  public static final class string {
    public static final int xmp_cashier_ums_alipay_not_exist_toast = 2131889215;

    public static final int xmp_cashier_ums_wx_not_exist_toast = 2131889216;

    private string() {}
  }
}
