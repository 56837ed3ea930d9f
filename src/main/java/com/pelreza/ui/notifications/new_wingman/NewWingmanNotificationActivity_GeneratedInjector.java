/*
 * Declares the single call a component uses to fill a NewWingmanNotificationActivity's members.
 */
package com.pelreza.ui.notifications.new_wingman;

public interface NewWingmanNotificationActivity_GeneratedInjector {
  void injectNewWingmanNotificationActivity(NewWingmanNotificationActivity newWingmanNotificationActivity);
}
