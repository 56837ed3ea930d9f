/*
 * Creates CountDownViewModel instances, which need no dependencies, through one shared factory
 * that holds no state.
 */
package com.pelreza.ui.screens.countdown;

import dagger.internal.Factory;

public final class CountDownViewModel_Factory implements Factory<CountDownViewModel> {
  @Override
  public CountDownViewModel get() {
    return newInstance();
  }

  public static CountDownViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountDownViewModel newInstance() {
    return new CountDownViewModel();
  }

  /**
   * Holder class that puts off building the shared factory until create first runs, using the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final CountDownViewModel_Factory INSTANCE = new CountDownViewModel_Factory();
  }
}
