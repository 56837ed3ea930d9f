/*
 * Fills the `notificationsHandler` field of a ChatsFragment from a provider. `injectMembers`
 * resolves the handler and delegates to the static setter.
 */
package com.pelreza.ui.screens.activity;

import com.pelreza.ui.notifications.NotificationsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  public ChatsFragment_MembersInjector(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    this.notificationsHandlerProvider = notificationsHandlerProvider;
  }

  public static MembersInjector<ChatsFragment> create(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    return new ChatsFragment_MembersInjector(notificationsHandlerProvider);
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    // Reads the provider on each injection, so every fragment instance is handed whatever the
    // provider returns at that moment.
    injectNotificationsHandler(instance, notificationsHandlerProvider.get());
  }

  public static void injectNotificationsHandler(ChatsFragment instance,
      NotificationsHandler notificationsHandler) {
    // A direct field write, which requires `notificationsHandler` to be non-private in
    // ChatsFragment.
    instance.notificationsHandler = notificationsHandler;
  }
}
