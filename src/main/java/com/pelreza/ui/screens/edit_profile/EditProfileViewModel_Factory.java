/*
 * Builds EditProfileViewModel instances for the dependency graph from three providers:
 * application, user repository and feed repository. get resolves all three on every call and
 * passes them to the static newInstance method, which makes the constructor call. Code that
 * already holds the values can call newInstance directly. The argument order must match the
 * EditProfileViewModel constructor.
 */
package com.pelreza.ui.screens.edit_profile;

import android.app.Application;

import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public EditProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each call resolves the providers again and returns a new EditProfileViewModel, so view
    // models are never shared by this factory.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), feedRepositoryProvider.get());
  }

  public static EditProfileViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    // Returns a new factory on every call, because each one holds its own providers.
    return new EditProfileViewModel_Factory(applicationProvider, userRepositoryProvider, feedRepositoryProvider);
  }

  public static EditProfileViewModel newInstance(Application application,
      UserRepository userRepository, FeedRepository feedRepository) {
    return new EditProfileViewModel(application, userRepository, feedRepository);
  }
}
