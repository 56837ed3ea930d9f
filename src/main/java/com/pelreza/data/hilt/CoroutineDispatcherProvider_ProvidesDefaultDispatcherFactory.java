/*
 * Supplies the default coroutine dispatcher to the dependency graph. Both get and the static
 * providesDefaultDispatcher ask the CoroutineDispatcherProvider singleton, and a null result
 * becomes a NullPointerException.
 */
package com.pelreza.data.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherProvider_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutineDispatcherProvider_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherProvider.INSTANCE.providesDefaultDispatcher());
  }

  /**
   * Holder idiom: the one factory is built on the first create call, and JVM class initialization
   * runs that once even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherProvider_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutineDispatcherProvider_ProvidesDefaultDispatcherFactory();
  }
}
