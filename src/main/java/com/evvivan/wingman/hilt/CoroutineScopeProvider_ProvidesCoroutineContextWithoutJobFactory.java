/*
 * Dagger factory for the CoroutineContext that CoroutineScopeProvider builds with no inputs. It
 * holds only the module, and each get calls the module method again, so each call may return a
 * different object.
 */
package com.evvivan.wingman.hilt;

import kotlin.coroutines.CoroutineContext;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory implements Factory<CoroutineContext> {
  private final CoroutineScopeProvider module;

  public CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory(CoroutineScopeProvider module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return providesCoroutineContextWithoutJob(module);
  }

  public static CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory create(CoroutineScopeProvider module) {
    return new CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory(module);
  }

  public static CoroutineContext providesCoroutineContextWithoutJob(CoroutineScopeProvider instance) {
    // A null context throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineContextWithoutJob());
  }
}
