package com.dorvoro.channel.wxpay;

public final class R {
  private R() {}

  public static final class string {
    public static final int xmp_cashier_wx_not_installed = 2131889221;

    private string() {}
  }
}
