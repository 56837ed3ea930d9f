/*
 * Fills the `notificationsHandler` field of a NotificationsFragment from a provider.
 * `injectMembers` resolves the handler and passes it to the static setter, which can also be
 * called directly.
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
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  public NotificationsFragment_MembersInjector(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    this.notificationsHandlerProvider = notificationsHandlerProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<NotificationsHandler> notificationsHandlerProvider) {
    return new NotificationsFragment_MembersInjector(notificationsHandlerProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // The provider is read on each call, not at construction. Injecting two fragments therefore
    // reads it twice.
    injectNotificationsHandler(instance, notificationsHandlerProvider.get());
  }

  public static void injectNotificationsHandler(NotificationsFragment instance,
      NotificationsHandler notificationsHandler) {
    // Assigns the field directly, so it must stay accessible from this package. Making it private
    // would break this line.
    instance.notificationsHandler = notificationsHandler;
  }
}
