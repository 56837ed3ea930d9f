/*
 * Supplies ParseApiChat objects, which need no constructor arguments, so one shared factory serves
 * every caller of create().
 */
package com.pelreza.data.api.parse;

import dagger.internal.Factory;

public final class ParseApiChat_Factory implements Factory<ParseApiChat> {
  @Override
  public ParseApiChat get() {
    return newInstance();
  }

  public static ParseApiChat_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParseApiChat newInstance() {
    return new ParseApiChat();
  }

  /**
   * With the holder idiom, the JVM creates INSTANCE lazily and thread-safely the first time
   * create() touches this class.
   */
  private static final class InstanceHolder {
    private static final ParseApiChat_Factory INSTANCE = new ParseApiChat_Factory();
  }
}
