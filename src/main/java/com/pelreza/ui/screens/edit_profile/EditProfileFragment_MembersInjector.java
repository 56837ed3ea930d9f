/*
 * Sets the progressiveMediaSourceFactory field of EditProfileFragment from a Provider.
 * injectMembers resolves the provider and passes the value to the static
 * injectProgressiveMediaSourceFactory, which assigns the field directly. For that reason the field
 * must stay visible to this package.
 */
package com.pelreza.ui.screens.edit_profile;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider;

  public EditProfileFragment_MembersInjector(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider) {
    this.progressiveMediaSourceFactoryProvider = progressiveMediaSourceFactoryProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider) {
    return new EditProfileFragment_MembersInjector(progressiveMediaSourceFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    // The provider is asked again on each call, so injecting a second time may store a different
    // factory, depending on the provider's scope.
    injectProgressiveMediaSourceFactory(instance, progressiveMediaSourceFactoryProvider.get());
  }

  public static void injectProgressiveMediaSourceFactory(EditProfileFragment instance,
      ProgressiveMediaSource.Factory progressiveMediaSourceFactory) {
    instance.progressiveMediaSourceFactory = progressiveMediaSourceFactory;
  }
}
