package com.dorvoro.channel.norlatix;

public final class R {
  private R() {}
}
