/*
 * Builds CreateAccountViewModel instances for Dagger. The four providers are stored at
 * construction, and each get() resolves them in a fixed order (user repository, scheduler
 * provider, email matcher, coroutine context) and passes the values to the constructor. The static
 * newInstance builds a view model from values the caller already has and bypasses the providers.
 */
package com.pelreza.ui.onboarding.create_account;

import com.pelreza.common.EmailMatcher;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<EmailMatcher> emailMatcherProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public CreateAccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EmailMatcher> emailMatcherProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.emailMatcherProvider = emailMatcherProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CreateAccountViewModel get() {
    // Argument order must match the CreateAccountViewModel constructor; all four providers are
    // queried on every call, so nothing is cached between view models.
    return newInstance(userRepositoryProvider.get(), schedulerProvider.get(), emailMatcherProvider.get(), coroutineContextProvider.get());
  }

  public static CreateAccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EmailMatcher> emailMatcherProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new CreateAccountViewModel_Factory(userRepositoryProvider, schedulerProvider, emailMatcherProvider, coroutineContextProvider);
  }

  public static CreateAccountViewModel newInstance(UserRepository userRepository,
      SchedulerProvider schedulerProvider, EmailMatcher emailMatcher,
      CoroutineContext coroutineContext) {
    // Plain constructor call with no null checks, so a null argument reaches the view model
    // unchanged.
    return new CreateAccountViewModel(userRepository, schedulerProvider, emailMatcher, coroutineContext);
  }
}
