/*
 * Fills HomeActivity's four injected fields. injectMembers takes one value from each stored
 * provider in a fixed order and hands each value to a static setter that writes the field
 * directly. The setters can also be called on their own. Providers are queried on every
 * injectMembers call, so whether instances are new or shared depends on each provider.
 */
package com.pelreza.ui.home;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.api.prefs.UserPreferences;
import com.pelreza.ui.ApplicationActions;
import com.pelreza.ui.notifications.NotificationsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ApplicationActions> applicationActionsProvider;

  private final Provider<NotificationsHandler> notificationsHandlerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public HomeActivity_MembersInjector(
      Provider<ApplicationActions> applicationActionsProvider,
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Providers are only stored here, so no dependency is built until injectMembers runs.
    this.applicationActionsProvider = applicationActionsProvider;
    this.notificationsHandlerProvider = notificationsHandlerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ApplicationActions> applicationActionsProvider,
      Provider<NotificationsHandler> notificationsHandlerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new HomeActivity_MembersInjector(applicationActionsProvider, notificationsHandlerProvider, userPreferencesProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The order is actions, notifications handler, preferences, scheduler. If one provider throws,
    // the fields after it stay unset.
    injectApplicationActions(instance, applicationActionsProvider.get());
    injectNotificationsHandler(instance, notificationsHandlerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectApplicationActions(HomeActivity instance,
      ApplicationActions applicationActions) {
    // Writes the field directly, so it must not be private in HomeActivity. A null value is
    // written without a check.
    instance.applicationActions = applicationActions;
  }

  public static void injectNotificationsHandler(HomeActivity instance,
      NotificationsHandler notificationsHandler) {
    instance.notificationsHandler = notificationsHandler;
  }

  public static void injectUserPreferences(HomeActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSchedulerProvider(HomeActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
