/*
 * Builds a NotificationsRepository from a ParseApi and a NotificationsWatcher. Both providers are
 * stored at construction, and get resolves them and hands them to newInstance, which calls the
 * constructor with the same argument order.
 */
package com.pelreza.data.repository;

import com.pelreza.data.api.parse.ParseApi;
import com.pelreza.data.watchers.NotificationsWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<ParseApi> parseApiProvider;

  private final Provider<NotificationsWatcher> notificationsWatcherProvider;

  public NotificationsRepository_Factory(Provider<ParseApi> parseApiProvider,
      Provider<NotificationsWatcher> notificationsWatcherProvider) {
    this.parseApiProvider = parseApiProvider;
    this.notificationsWatcherProvider = notificationsWatcherProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Both dependencies are fetched eagerly on each call, in parameter order. A provider that
    // fails here fails the whole get, and no repository is created.
    return newInstance(parseApiProvider.get(), notificationsWatcherProvider.get());
  }

  public static NotificationsRepository_Factory create(Provider<ParseApi> parseApiProvider,
      Provider<NotificationsWatcher> notificationsWatcherProvider) {
    return new NotificationsRepository_Factory(parseApiProvider, notificationsWatcherProvider);
  }

  /**
   * Static path for callers that already hold both objects. It bypasses the providers entirely.
   */
  public static NotificationsRepository newInstance(ParseApi parseApi,
      NotificationsWatcher notificationsWatcher) {
    return new NotificationsRepository(parseApi, notificationsWatcher);
  }
}
