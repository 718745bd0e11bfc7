package com.dorvoro.support.glide;

/**
 *  Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
