package com.dorvoro.support.account;

/**
 *  Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
