/*
 * Supplies ParseApi objects to Dagger by resolving six parts, for matches, chat, user, sign-up,
 * relations and notifications, and passing them to the ParseApi constructor. get() asks each
 * stored provider once per call and hands the results to newInstance in that fixed order, while
 * create() only stores the providers. The matches and notifications factories also take a
 * ParseApiUser provider, so if that provider is unscoped, a single ParseApi can end up holding
 * several distinct ParseApiUser objects.
 */
package com.pelreza.data.api.parse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParseApi_Factory implements Factory<ParseApi> {
  private final Provider<ParseApiMatches> parseApiMatchesProvider;

  private final Provider<ParseApiChat> parseApiChatProvider;

  private final Provider<ParseApiUser> parseApiUserProvider;

  private final Provider<ParseApiSignUp> parseApiSignUpProvider;

  private final Provider<ParseApiRelations> parseApiRelationsProvider;

  private final Provider<ParseApiNotifications> parseApiNotificationsProvider;

  public ParseApi_Factory(Provider<ParseApiMatches> parseApiMatchesProvider,
      Provider<ParseApiChat> parseApiChatProvider, Provider<ParseApiUser> parseApiUserProvider,
      Provider<ParseApiSignUp> parseApiSignUpProvider,
      Provider<ParseApiRelations> parseApiRelationsProvider,
      Provider<ParseApiNotifications> parseApiNotificationsProvider) {
    this.parseApiMatchesProvider = parseApiMatchesProvider;
    this.parseApiChatProvider = parseApiChatProvider;
    this.parseApiUserProvider = parseApiUserProvider;
    this.parseApiSignUpProvider = parseApiSignUpProvider;
    this.parseApiRelationsProvider = parseApiRelationsProvider;
    this.parseApiNotificationsProvider = parseApiNotificationsProvider;
  }

  @Override
  public ParseApi get() {
    // Providers are called in argument order, matches first and notifications last, so any
    // dependency they share is first requested while the matches part is being built.
    return newInstance(parseApiMatchesProvider.get(), parseApiChatProvider.get(), parseApiUserProvider.get(), parseApiSignUpProvider.get(), parseApiRelationsProvider.get(), parseApiNotificationsProvider.get());
  }

  public static ParseApi_Factory create(Provider<ParseApiMatches> parseApiMatchesProvider,
      Provider<ParseApiChat> parseApiChatProvider, Provider<ParseApiUser> parseApiUserProvider,
      Provider<ParseApiSignUp> parseApiSignUpProvider,
      Provider<ParseApiRelations> parseApiRelationsProvider,
      Provider<ParseApiNotifications> parseApiNotificationsProvider) {
    return new ParseApi_Factory(parseApiMatchesProvider, parseApiChatProvider, parseApiUserProvider, parseApiSignUpProvider, parseApiRelationsProvider, parseApiNotificationsProvider);
  }

  /**
   * The parameter order must match the ParseApi constructor's order; all six parameters have
   * distinct types, so a mismatch fails to compile rather than silently swapping values.
   */
  public static ParseApi newInstance(ParseApiMatches parseApiMatches, ParseApiChat parseApiChat,
      ParseApiUser parseApiUser, ParseApiSignUp parseApiSignUp,
      ParseApiRelations parseApiRelations, ParseApiNotifications parseApiNotifications) {
    return new ParseApi(parseApiMatches, parseApiChat, parseApiUser, parseApiSignUp, parseApiRelations, parseApiNotifications);
  }
}
