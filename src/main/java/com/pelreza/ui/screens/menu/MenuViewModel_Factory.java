/*
 * Builds MenuViewModel objects for Dagger by pulling a UserRepository, a SchedulerProvider and a
 * SupportEmailHelper from three stored providers each time get is called. The create method wraps
 * those providers in a new factory, and newInstance holds the only constructor call, so get and
 * direct callers build the view model identically.
 */
package com.pelreza.ui.screens.menu;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.UserRepository;
import com.pelreza.ui.utils.SupportEmailHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SupportEmailHelper> supportEmailHelperProvider;

  public MenuViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SupportEmailHelper> supportEmailHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.supportEmailHelperProvider = supportEmailHelperProvider;
  }

  @Override
  public MenuViewModel get() {
    // Arguments are fetched in constructor order, and each provider is asked again on every call,
    // so the view model is always new while sharing of its dependencies follows the providers'
    // scoping.
    return newInstance(userRepositoryProvider.get(), schedulerProvider.get(), supportEmailHelperProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SupportEmailHelper> supportEmailHelperProvider) {
    return new MenuViewModel_Factory(userRepositoryProvider, schedulerProvider, supportEmailHelperProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without any
   * providers.
   */
  public static MenuViewModel newInstance(UserRepository userRepository,
      SchedulerProvider schedulerProvider, SupportEmailHelper supportEmailHelper) {
    return new MenuViewModel(userRepository, schedulerProvider, supportEmailHelper);
  }
}
