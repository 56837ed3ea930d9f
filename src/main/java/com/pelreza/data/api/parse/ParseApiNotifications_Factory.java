/*
 * Supplies ParseApiNotifications objects to Dagger, each given the ParseApiUser that the held
 * provider returns when get() runs.
 */
package com.pelreza.data.api.parse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseApiNotifications_Factory implements Factory<ParseApiNotifications> {
  private final Provider<ParseApiUser> parseApiUserProvider;

  public ParseApiNotifications_Factory(Provider<ParseApiUser> parseApiUserProvider) {
    this.parseApiUserProvider = parseApiUserProvider;
  }

  @Override
  public ParseApiNotifications get() {
    // Whether successive instances share one ParseApiUser depends on how that provider is scoped,
    // not on this factory.
    return newInstance(parseApiUserProvider.get());
  }

  public static ParseApiNotifications_Factory create(Provider<ParseApiUser> parseApiUserProvider) {
    return new ParseApiNotifications_Factory(parseApiUserProvider);
  }

  public static ParseApiNotifications newInstance(ParseApiUser parseApiUser) {
    return new ParseApiNotifications(parseApiUser);
  }
}
