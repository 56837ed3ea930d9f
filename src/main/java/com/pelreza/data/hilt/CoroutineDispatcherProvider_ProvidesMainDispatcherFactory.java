/*
 * Supplies the main coroutine dispatcher to the dependency graph. Both get and the static
 * providesMainDispatcher delegate to the CoroutineDispatcherProvider singleton, and a null result
 * is turned into a NullPointerException.
 */
package com.pelreza.data.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherProvider_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatcherProvider_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherProvider.INSTANCE.providesMainDispatcher());
  }

  /**
   * Holder idiom: the single shared factory is built lazily on the first create call, and JVM
   * class initialization runs that once.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherProvider_ProvidesMainDispatcherFactory INSTANCE = new CoroutineDispatcherProvider_ProvidesMainDispatcherFactory();
  }
}
