/*
 * Builds a SupportEmailHelper by calling its constructor with a Context and a UserRepository taken
 * from their providers. Unlike the ExoPlayerCache factories, it uses no module and no null check
 * wraps the result, since a constructor cannot return null.
 */
package com.pelreza.ui.utils;

import android.content.Context;

import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportEmailHelper_Factory implements Factory<SupportEmailHelper> {

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SupportEmailHelper_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SupportEmailHelper get() {
    // Each get() creates a new SupportEmailHelper, and this class keeps no instance between calls.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static SupportEmailHelper_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SupportEmailHelper_Factory(contextProvider, userRepositoryProvider);
  }

  public static SupportEmailHelper newInstance(Context context, UserRepository userRepository) {
    return new SupportEmailHelper(context, userRepository);
  }
}
