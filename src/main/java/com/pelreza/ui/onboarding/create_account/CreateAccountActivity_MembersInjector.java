/*
 * Supplies a CreateAccountActivity with its ProgressiveMediaSource.Factory by taking one from a
 * Dagger Provider and writing it straight into the activity's field.
 */
package com.pelreza.ui.onboarding.create_account;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider;

  public CreateAccountActivity_MembersInjector(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider) {
    this.progressiveMediaSourceFactoryProvider = progressiveMediaSourceFactoryProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider) {
    return new CreateAccountActivity_MembersInjector(progressiveMediaSourceFactoryProvider);
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // Asks the provider again on every call, so whether the stored factory is new or shared
    // follows the provider's own scoping.
    injectProgressiveMediaSourceFactory(instance, progressiveMediaSourceFactoryProvider.get());
  }

  public static void injectProgressiveMediaSourceFactory(CreateAccountActivity instance,
      ProgressiveMediaSource.Factory progressiveMediaSourceFactory) {
    // Writes the field directly, so that field cannot be private; the static form lets callers
    // inject a factory they already hold without any provider.
    instance.progressiveMediaSourceFactory = progressiveMediaSourceFactory;
  }
}
