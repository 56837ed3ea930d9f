/*
 * Declares the hook Hilt uses to inject a NotificationsFragment.
 */
package com.pelreza.ui.screens.activity;

public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
