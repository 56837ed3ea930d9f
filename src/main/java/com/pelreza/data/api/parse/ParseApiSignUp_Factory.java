/*
 * Supplies ParseApiSignUp objects, which take no constructor arguments, through a single factory
 * shared by every caller of create().
 */
package com.pelreza.data.api.parse;

import dagger.internal.Factory;

public final class ParseApiSignUp_Factory implements Factory<ParseApiSignUp> {
  @Override
  public ParseApiSignUp get() {
    return newInstance();
  }

  public static ParseApiSignUp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParseApiSignUp newInstance() {
    return new ParseApiSignUp();
  }

  /**
   * The JVM initialises this holder, and so INSTANCE, only on first use, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ParseApiSignUp_Factory INSTANCE = new ParseApiSignUp_Factory();
  }
}
