/*
 * Supplies a ConfirmationScreenActivity with its UserPreferences: injectMembers pulls a value from
 * the provider and passes it to the static setter, which assigns the activity's field directly.
 */
package com.pelreza.ui.generic.confirmation_screen;

import com.pelreza.data.api.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationScreenActivity_MembersInjector implements MembersInjector<ConfirmationScreenActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ConfirmationScreenActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ConfirmationScreenActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ConfirmationScreenActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(ConfirmationScreenActivity instance) {
    // The provider is queried on every injection, so whether activities share one UserPreferences
    // depends on that provider's scope.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(ConfirmationScreenActivity instance,
      UserPreferences userPreferences) {
    // Direct assignment only compiles because the activity's field is not private and this class
    // sits in the same package.
    instance.userPreferences = userPreferences;
  }
}
