/*
 * Declares the single call a component uses to fill a MoreThan3NotificationsActivity's members.
 */
package com.pelreza.ui.notifications.more_than3_notifications;

public interface MoreThan3NotificationsActivity_GeneratedInjector {
  void injectMoreThan3NotificationsActivity(MoreThan3NotificationsActivity moreThan3NotificationsActivity);
}
