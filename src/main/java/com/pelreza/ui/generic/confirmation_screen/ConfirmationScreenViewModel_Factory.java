/*
 * Builds ConfirmationScreenViewModel instances from three providers. get() resolves a
 * UserRepository, a SchedulerProvider and a CoroutineContext and passes them to newInstance, which
 * calls the constructor. create() wraps the providers so a component can hold the factory and call
 * get() each time a ViewModel is needed.
 */
package com.pelreza.ui.generic.confirmation_screen;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ConfirmationScreenViewModel_Factory implements Factory<ConfirmationScreenViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ConfirmationScreenViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ConfirmationScreenViewModel get() {
    // Each call resolves the three providers in constructor order and returns a new ViewModel;
    // nothing is cached in this factory.
    return newInstance(userRepositoryProvider.get(), schedulerProvider.get(), coroutineContextProvider.get());
  }

  public static ConfirmationScreenViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    // Only stores the providers; no dependency is resolved until get() runs.
    return new ConfirmationScreenViewModel_Factory(userRepositoryProvider, schedulerProvider, coroutineContextProvider);
  }

  public static ConfirmationScreenViewModel newInstance(UserRepository userRepository,
      SchedulerProvider schedulerProvider, CoroutineContext coroutineContext) {
    // Being static, it lets callers that already hold the three dependencies build the ViewModel
    // without creating a factory.
    return new ConfirmationScreenViewModel(userRepository, schedulerProvider, coroutineContext);
  }
}
