/*
 * Builds WingmanAddedSinglePhotoViewModel instances from three providers: a
 * NotificationsNavigator, a notifications repository and a user repository. get reads each
 * provider when it is called and passes the results to newInstance, which calls the constructor,
 * so every call makes a new view model. create only wraps the constructor.
 */
package com.pelreza.ui.notifications;

import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WingmanAddedSinglePhotoViewModel_Factory implements Factory<WingmanAddedSinglePhotoViewModel> {
  /**
   * Supplies the navigator that is passed first to the view model's constructor.
   */
  private final Provider<NotificationsNavigator> navigatorProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public WingmanAddedSinglePhotoViewModel_Factory(
      Provider<NotificationsNavigator> navigatorProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WingmanAddedSinglePhotoViewModel get() {
    // Values are taken in the order navigator, notifications repository, user repository, which
    // matches the parameters of newInstance. A provider that fails stops the build before the view
    // model exists.
    return newInstance(navigatorProvider.get(), notificationsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static WingmanAddedSinglePhotoViewModel_Factory create(
      Provider<NotificationsNavigator> navigatorProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WingmanAddedSinglePhotoViewModel_Factory(navigatorProvider, notificationsRepositoryProvider, userRepositoryProvider);
  }

  public static WingmanAddedSinglePhotoViewModel newInstance(NotificationsNavigator navigator,
      NotificationsRepository notificationsRepository, UserRepository userRepository) {
    return new WingmanAddedSinglePhotoViewModel(navigator, notificationsRepository, userRepository);
  }
}
