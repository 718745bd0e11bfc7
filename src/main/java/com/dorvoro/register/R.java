package com.dorvoro.register;

/**
 *  Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
