/*
 * Supplies ParseApiUser objects to Dagger, each built from an ImageDownloader and a Context
 * obtained from the two held providers. create() wires the providers in, and get() resolves both
 * and hands them to newInstance, which calls the constructor.
 */
package com.pelreza.data.api.parse;

import android.content.Context;

import com.pelreza.data.api.ImageDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseApiUser_Factory implements Factory<ParseApiUser> {
  private final Provider<ImageDownloader> imageDownloaderProvider;

  private final Provider<Context> contextProvider;

  public ParseApiUser_Factory(Provider<ImageDownloader> imageDownloaderProvider,
      Provider<Context> contextProvider) {
    this.imageDownloaderProvider = imageDownloaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ParseApiUser get() {
    // The ImageDownloader is resolved before the Context because Java evaluates arguments left to
    // right; every call produces a fresh ParseApiUser.
    return newInstance(imageDownloaderProvider.get(), contextProvider.get());
  }

  public static ParseApiUser_Factory create(Provider<ImageDownloader> imageDownloaderProvider,
      Provider<Context> contextProvider) {
    return new ParseApiUser_Factory(imageDownloaderProvider, contextProvider);
  }

  public static ParseApiUser newInstance(ImageDownloader imageDownloader, Context context) {
    return new ParseApiUser(imageDownloader, context);
  }
}
