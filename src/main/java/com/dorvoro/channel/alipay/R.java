package com.dorvoro.channel.alipay;

public final class R {
  private R() {}
}
