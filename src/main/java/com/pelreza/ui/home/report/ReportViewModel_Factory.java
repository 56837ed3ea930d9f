/*
 * Builds a new ReportViewModel on each get() call by taking a UserRepository and a
 * SchedulerProvider from its two providers and passing them to the constructor. create() wraps the
 * providers in a factory, and newInstance() is the direct constructor path that get() uses and
 * that callers holding ready instances can also use.
 */
package com.pelreza.ui.home.report;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ReportViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReportViewModel get() {
    // Both providers are asked on every call, so whether the repository or scheduler is shared
    // depends on how those providers are scoped.
    return newInstance(userRepositoryProvider.get(), schedulerProvider.get());
  }

  public static ReportViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ReportViewModel_Factory(userRepositoryProvider, schedulerProvider);
  }

  public static ReportViewModel newInstance(UserRepository userRepository,
      SchedulerProvider schedulerProvider) {
    return new ReportViewModel(userRepository, schedulerProvider);
  }
}
