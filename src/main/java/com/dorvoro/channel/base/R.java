package com.dorvoro.channel.base;

public final class R {
  private R() {}
}
