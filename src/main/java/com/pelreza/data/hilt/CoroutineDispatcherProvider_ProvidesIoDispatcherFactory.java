/*
 * Supplies the IO coroutine dispatcher to the dependency graph. Both get and the static
 * providesIoDispatcher delegate to the CoroutineDispatcherProvider singleton, and a null result is
 * turned into a NullPointerException.
 */
package com.pelreza.data.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherProvider_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static CoroutineDispatcherProvider_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherProvider.INSTANCE.providesIoDispatcher());
  }

  /**
   * Holder idiom: the single factory exists only after create is first called, and class
   * initialization guarantees it is built once.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherProvider_ProvidesIoDispatcherFactory INSTANCE = new CoroutineDispatcherProvider_ProvidesIoDispatcherFactory();
  }
}
