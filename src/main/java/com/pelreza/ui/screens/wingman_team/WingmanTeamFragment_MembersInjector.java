/*
 * Sets a WingmanTeamFragment's userRepository field from a UserRepository provider. injectMembers
 * reads the provider and delegates to the static injectUserRepository, which writes the field
 * directly.
 */
package com.pelreza.ui.screens.wingman_team;

import com.pelreza.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WingmanTeamFragment_MembersInjector implements MembersInjector<WingmanTeamFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  public WingmanTeamFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<WingmanTeamFragment> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new WingmanTeamFragment_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(WingmanTeamFragment instance) {
    // The provider is read on every injection, so injecting the same fragment again replaces the
    // field with whatever the provider returns at that moment.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(WingmanTeamFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
