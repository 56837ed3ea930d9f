/*
 * Hands out the SchedulerProvider made by a stored RepositoryModule instance. Each get repeats the
 * module call, so sharing of the result is decided by the module method, not here.
 */
package com.pelreza.data.hilt;

import com.pelreza.common.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidesSchedulerProviderFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return providesSchedulerProvider(module);
  }

  public static RepositoryModule_ProvidesSchedulerProviderFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidesSchedulerProviderFactory(module);
  }

  public static SchedulerProvider providesSchedulerProvider(RepositoryModule instance) {
    // A null returned by the module is raised here as a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesSchedulerProvider());
  }
}
