/*
 * Supplies ParseApiRelations objects to Dagger, resolving a UserPreferences from the held provider
 * on each get() call and passing it to the constructor through newInstance.
 */
package com.pelreza.data.api.parse;

import com.pelreza.data.api.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseApiRelations_Factory implements Factory<ParseApiRelations> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ParseApiRelations_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ParseApiRelations get() {
    return newInstance(userPreferencesProvider.get());
  }

  public static ParseApiRelations_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ParseApiRelations_Factory(userPreferencesProvider);
  }

  /**
   * Builds an instance straight from a UserPreferences already in hand, without touching any
   * provider.
   */
  public static ParseApiRelations newInstance(UserPreferences userPreferences) {
    return new ParseApiRelations(userPreferences);
  }
}
