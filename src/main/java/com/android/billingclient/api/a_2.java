package com.android.billingclient.api;

import com.google.gson.JsonIOException;

/** Constructor that always fails with a {@link JsonIOException} carrying the stored message. */
public final class a_2 implements com.google.gson.internal.ObjectConstructor<Object> {

  public String d;

  public a_2(String message) {
    this.d = message;
  }

  /**
   * Every call throws, so no instance is ever produced.
   */
  @Override
  public Object construct() {
    throw new JsonIOException(d);
  }

  /**
   * This form leaves d null, so the thrown exception carries a null message.
   */
  public a_2() {}
}
