/*
 * Supplies NotificationsWatcher objects from four providers: Context, UserRepository,
 * CoroutineScope and ParseApiNotifications. get() resolves each provider once per call and hands
 * the values to newInstance, which invokes the NotificationsWatcher constructor. create() stores
 * the providers without calling any of them.
 */
package com.pelreza.data.watchers;

import android.content.Context;

import com.pelreza.data.api.parse.ParseApiNotifications;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsWatcher_Factory implements Factory<NotificationsWatcher> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ParseApiNotifications> parseApiNotificationsProvider;

  /**
   * UserRepository comes before CoroutineScope here, the reverse of ChatWatcher_Factory, because
   * the order follows the NotificationsWatcher constructor.
   */
  public NotificationsWatcher_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ParseApiNotifications> parseApiNotificationsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.parseApiNotificationsProvider = parseApiNotificationsProvider;
  }

  @Override
  public NotificationsWatcher get() {
    // Each call asks every provider again, so whether the dependencies are shared between watchers
    // depends on how those providers are scoped.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(),
        coroutineScopeProvider.get(), parseApiNotificationsProvider.get());
  }

  public static NotificationsWatcher_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<ParseApiNotifications> parseApiNotificationsProvider) {
    return new NotificationsWatcher_Factory(contextProvider, userRepositoryProvider, coroutineScopeProvider, parseApiNotificationsProvider);
  }

  /**
   * Builds the watcher directly from values, bypassing providers.
   */
  public static NotificationsWatcher newInstance(Context context, UserRepository userRepository,
      CoroutineScope coroutineScope, ParseApiNotifications parseApiNotifications) {
    return new NotificationsWatcher(context, userRepository, coroutineScope, parseApiNotifications);
  }
}
