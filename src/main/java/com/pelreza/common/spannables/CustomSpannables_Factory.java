/*
 * Builds CustomSpannables objects for Dagger, taking a Context from the held provider at each
 * get() call; newInstance builds one directly from a Context already in hand.
 */
package com.pelreza.common.spannables;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomSpannables_Factory implements Factory<CustomSpannables> {
  private final Provider<Context> contextProvider;

  public CustomSpannables_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomSpannables get() {
    // This factory keeps no instance, so a new CustomSpannables is built on every call.
    return newInstance(contextProvider.get());
  }

  public static CustomSpannables_Factory create(Provider<Context> contextProvider) {
    return new CustomSpannables_Factory(contextProvider);
  }

  public static CustomSpannables newInstance(Context context) {
    return new CustomSpannables(context);
  }
}
