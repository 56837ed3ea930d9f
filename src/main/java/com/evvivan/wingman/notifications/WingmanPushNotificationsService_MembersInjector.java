/*
 * Sets the injected fields of WingmanPushNotificationsService, which here means only
 * pushNotificationsReceiver. injectMembers takes a receiver from the provider at call time. The
 * static setter lets a component assign a receiver it already holds.
 */
package com.evvivan.wingman.notifications;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WingmanPushNotificationsService_MembersInjector implements MembersInjector<WingmanPushNotificationsService> {
  private final Provider<PushNotificationsReceiver> pushNotificationsReceiverProvider;

  public WingmanPushNotificationsService_MembersInjector(
      Provider<PushNotificationsReceiver> pushNotificationsReceiverProvider) {
    this.pushNotificationsReceiverProvider = pushNotificationsReceiverProvider;
  }

  public static MembersInjector<WingmanPushNotificationsService> create(
      Provider<PushNotificationsReceiver> pushNotificationsReceiverProvider) {
    return new WingmanPushNotificationsService_MembersInjector(pushNotificationsReceiverProvider);
  }

  @Override
  public void injectMembers(WingmanPushNotificationsService instance) {
    injectPushNotificationsReceiver(instance, pushNotificationsReceiverProvider.get());
  }

  public static void injectPushNotificationsReceiver(WingmanPushNotificationsService instance,
      PushNotificationsReceiver pushNotificationsReceiver) {
    // Plain field assignment, so pushNotificationsReceiver cannot be private and must be visible
    // from this package.
    instance.pushNotificationsReceiver = pushNotificationsReceiver;
  }
}
