/*
 * Creates NetworkStateViewModel instances. get() obtains a NetworkStatusRepository from its
 * provider and passes it to newInstance, which calls the constructor; create() builds the factory
 * around that provider.
 */
package com.pelreza.ui.generic.connectivity;

import com.pelreza.data.connectivity.NetworkStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStateViewModel_Factory implements Factory<NetworkStateViewModel> {
  private final Provider<NetworkStatusRepository> networkStatusRepositoryProvider;

  public NetworkStateViewModel_Factory(
      Provider<NetworkStatusRepository> networkStatusRepositoryProvider) {
    this.networkStatusRepositoryProvider = networkStatusRepositoryProvider;
  }

  @Override
  public NetworkStateViewModel get() {
    // A fresh ViewModel comes back on each call, while whether the repository is shared depends on
    // its provider's scope.
    return newInstance(networkStatusRepositoryProvider.get());
  }

  public static NetworkStateViewModel_Factory create(
      Provider<NetworkStatusRepository> networkStatusRepositoryProvider) {
    return new NetworkStateViewModel_Factory(networkStatusRepositoryProvider);
  }

  public static NetworkStateViewModel newInstance(NetworkStatusRepository networkStatusRepository) {
    // Static, so code already holding a repository can construct the ViewModel without a factory.
    return new NetworkStateViewModel(networkStatusRepository);
  }
}
