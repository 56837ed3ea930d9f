/*
 * Sets the userPreferences field of a CompleteSingleFriendProfileActivity that already exists,
 * since the activity is not built by Dagger's constructor injection. injectMembers takes one value
 * from the stored provider and passes it to the static injectUserPreferences, which writes the
 * field directly. Each injectMembers call reads the provider again and overwrites the field.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile;

import com.pelreza.data.api.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteSingleFriendProfileActivity_MembersInjector implements MembersInjector<CompleteSingleFriendProfileActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public CompleteSingleFriendProfileActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<CompleteSingleFriendProfileActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new CompleteSingleFriendProfileActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(CompleteSingleFriendProfileActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(CompleteSingleFriendProfileActivity instance,
      UserPreferences userPreferences) {
    // Plain field assignment, so the field must not be private and must be visible from this
    // package.
    instance.userPreferences = userPreferences;
  }
}
