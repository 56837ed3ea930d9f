/*
 * Dagger factory for the chat collection name String, which ApplicationModule derives from a
 * Context. Each get fetches a Context from its provider and calls the module again, and this class
 * keeps no cached value.
 */
package com.evvivan.wingman.hilt;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideChatCollectionNameFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideChatCollectionNameFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideChatCollectionName(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideChatCollectionNameFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideChatCollectionNameFactory(module, contextProvider);
  }

  public static String provideChatCollectionName(ApplicationModule instance, Context context) {
    // Throws if the module returns null, so injected code never receives a null name.
    return Preconditions.checkNotNullFromProvides(instance.provideChatCollectionName(context));
  }
}
