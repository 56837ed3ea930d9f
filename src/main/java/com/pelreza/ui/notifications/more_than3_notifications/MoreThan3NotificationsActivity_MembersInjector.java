/*
 * Fills the customSpannables field of MoreThan3NotificationsActivity from a provider. On each
 * call, injectMembers fetches one CustomSpannables and assigns it through the static
 * injectCustomSpannables. Callers that already hold a value can also call injectCustomSpannables
 * directly.
 */
package com.pelreza.ui.notifications.more_than3_notifications;

import com.pelreza.common.spannables.CustomSpannables;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreThan3NotificationsActivity_MembersInjector implements MembersInjector<MoreThan3NotificationsActivity> {
  private final Provider<CustomSpannables> customSpannablesProvider;

  public MoreThan3NotificationsActivity_MembersInjector(
      Provider<CustomSpannables> customSpannablesProvider) {
    this.customSpannablesProvider = customSpannablesProvider;
  }

  public static MembersInjector<MoreThan3NotificationsActivity> create(
      Provider<CustomSpannables> customSpannablesProvider) {
    return new MoreThan3NotificationsActivity_MembersInjector(customSpannablesProvider);
  }

  @Override
  public void injectMembers(MoreThan3NotificationsActivity instance) {
    injectCustomSpannables(instance, customSpannablesProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible within this package. The value is
   * assigned without any null check.
   */
  public static void injectCustomSpannables(MoreThan3NotificationsActivity instance,
      CustomSpannables customSpannables) {
    instance.customSpannables = customSpannables;
  }
}
