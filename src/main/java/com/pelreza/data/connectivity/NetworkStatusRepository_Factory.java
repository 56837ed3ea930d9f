/*
 * Supplies NetworkStatusRepository objects to Dagger, each built from a Context, a
 * CoroutineDispatcher passed as the main dispatcher, and a CoroutineScope passed as the
 * application scope. get() resolves all three providers on every call and forwards them to
 * newInstance, which calls the constructor with them in that same order.
 */
package com.pelreza.data.connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class NetworkStatusRepository_Factory implements Factory<NetworkStatusRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public NetworkStatusRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public NetworkStatusRepository get() {
    // The dispatcher and scope are passed on exactly as their providers return them; this factory
    // neither starts nor cancels any coroutine, so their lifetimes are decided wherever those
    // providers obtain them.
    return newInstance(contextProvider.get(), mainDispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static NetworkStatusRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new NetworkStatusRepository_Factory(contextProvider, mainDispatcherProvider, applicationScopeProvider);
  }

  public static NetworkStatusRepository newInstance(Context context,
      CoroutineDispatcher mainDispatcher, CoroutineScope applicationScope) {
    return new NetworkStatusRepository(context, mainDispatcher, applicationScope);
  }
}
