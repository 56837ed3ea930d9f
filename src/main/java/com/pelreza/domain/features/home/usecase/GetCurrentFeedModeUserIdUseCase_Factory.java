/*
 * Produces GetCurrentFeedModeUserIdUseCase objects, passing the Context from the stored provider
 * to the constructor on each get() call.
 */
package com.pelreza.domain.features.home.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentFeedModeUserIdUseCase_Factory implements Factory<GetCurrentFeedModeUserIdUseCase> {
  private final Provider<Context> contextProvider;

  public GetCurrentFeedModeUserIdUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCurrentFeedModeUserIdUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetCurrentFeedModeUserIdUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetCurrentFeedModeUserIdUseCase_Factory(contextProvider);
  }

  /**
   * Lets a caller build the use case from a Context directly, with no provider.
   */
  public static GetCurrentFeedModeUserIdUseCase newInstance(Context context) {
    return new GetCurrentFeedModeUserIdUseCase(context);
  }
}
