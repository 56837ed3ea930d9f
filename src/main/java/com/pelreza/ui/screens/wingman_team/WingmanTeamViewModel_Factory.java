/*
 * Creates WingmanTeamViewModel instances for Dagger from user repository, chat repository and
 * scheduler providers. The constructor keeps the three providers. get asks each one for a value
 * and passes the values to newInstance, which calls the view model constructor. create is a static
 * alternative to the constructor.
 */
package com.pelreza.ui.screens.wingman_team;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.ChatRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WingmanTeamViewModel_Factory implements Factory<WingmanTeamViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WingmanTeamViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WingmanTeamViewModel get() {
    // Each get call makes a new view model; whether the repositories it receives are shared
    // depends on the scope of the providers passed in.
    return newInstance(userRepositoryProvider.get(), chatRepositoryProvider.get(), schedulerProvider.get());
  }

  public static WingmanTeamViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WingmanTeamViewModel_Factory(userRepositoryProvider, chatRepositoryProvider, schedulerProvider);
  }

  /**
   * For callers that already hold all three dependencies and need no providers.
   */
  public static WingmanTeamViewModel newInstance(UserRepository userRepository,
      ChatRepository chatRepository, SchedulerProvider schedulerProvider) {
    return new WingmanTeamViewModel(userRepository, chatRepository, schedulerProvider);
  }
}
