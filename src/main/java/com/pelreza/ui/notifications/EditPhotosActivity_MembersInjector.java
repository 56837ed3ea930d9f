/*
 * Sets the progressiveMediaSourceFactory field of an EditPhotosActivity. injectMembers pulls a
 * value from the held provider on each call and hands it to the static setter. Other code can also
 * call that setter directly with a factory it already has.
 */
package com.pelreza.ui.notifications;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhotosActivity_MembersInjector implements MembersInjector<EditPhotosActivity> {
  private final Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider;

  public EditPhotosActivity_MembersInjector(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider) {
    this.progressiveMediaSourceFactoryProvider = progressiveMediaSourceFactoryProvider;
  }

  public static MembersInjector<EditPhotosActivity> create(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider) {
    return new EditPhotosActivity_MembersInjector(progressiveMediaSourceFactoryProvider);
  }

  @Override
  public void injectMembers(EditPhotosActivity instance) {
    // The provider is read at injection time, not at construction, so each injection gets whatever
    // the provider yields at that moment.
    injectProgressiveMediaSourceFactory(instance, progressiveMediaSourceFactoryProvider.get());
  }

  public static void injectProgressiveMediaSourceFactory(EditPhotosActivity instance,
      ProgressiveMediaSource.Factory progressiveMediaSourceFactory) {
    instance.progressiveMediaSourceFactory = progressiveMediaSourceFactory;
  }
}
