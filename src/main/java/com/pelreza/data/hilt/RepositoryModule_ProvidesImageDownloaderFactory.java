/*
 * Hands out the ImageDownloader made by a RepositoryModule instance that the factory keeps. Each
 * get asks the module again, so whether callers share one downloader depends on the module method.
 */
package com.pelreza.data.hilt;

import com.pelreza.data.api.ImageDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesImageDownloaderFactory implements Factory<ImageDownloader> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidesImageDownloaderFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ImageDownloader get() {
    return providesImageDownloader(module);
  }

  public static RepositoryModule_ProvidesImageDownloaderFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidesImageDownloaderFactory(module);
  }

  public static ImageDownloader providesImageDownloader(RepositoryModule instance) {
    // A null from the module method is raised here as a NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesImageDownloader());
  }
}
