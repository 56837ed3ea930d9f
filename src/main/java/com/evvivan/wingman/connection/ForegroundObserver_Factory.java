/*
 * Supplies ForegroundObserver objects, which need no dependencies; create always returns the
 * single factory kept in a holder class, while get builds a new observer each call.
 */
package com.evvivan.wingman.connection;

import dagger.internal.Factory;

public final class ForegroundObserver_Factory implements Factory<ForegroundObserver> {
  @Override
  public ForegroundObserver get() {
    return newInstance();
  }

  public static ForegroundObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForegroundObserver newInstance() {
    return new ForegroundObserver();
  }

  private static final class InstanceHolder {
    private static final ForegroundObserver_Factory INSTANCE = new ForegroundObserver_Factory();
  }
}
