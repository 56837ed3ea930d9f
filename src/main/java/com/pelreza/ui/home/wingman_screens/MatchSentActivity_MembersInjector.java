/*
 * Fills the customSpannables field of a MatchSentActivity. injectMembers() takes a value from the
 * provider on each call and hands it to the static injectCustomSpannables(), which assigns the
 * field.
 */
package com.pelreza.ui.home.wingman_screens;

import com.pelreza.common.spannables.CustomSpannables;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchSentActivity_MembersInjector implements MembersInjector<MatchSentActivity> {
  private final Provider<CustomSpannables> customSpannablesProvider;

  public MatchSentActivity_MembersInjector(Provider<CustomSpannables> customSpannablesProvider) {
    this.customSpannablesProvider = customSpannablesProvider;
  }

  public static MembersInjector<MatchSentActivity> create(
      Provider<CustomSpannables> customSpannablesProvider) {
    return new MatchSentActivity_MembersInjector(customSpannablesProvider);
  }

  @Override
  public void injectMembers(MatchSentActivity instance) {
    injectCustomSpannables(instance, customSpannablesProvider.get());
  }

  public static void injectCustomSpannables(MatchSentActivity instance,
      CustomSpannables customSpannables) {
    // Writes straight to the field, so it must stay non-private and reachable from this package.
    instance.customSpannables = customSpannables;
  }
}
