/*
 * Makes a new NotificationsNavigator around a Context on each call to get, fetching the Context
 * from the held provider at that moment. newInstance does the construction and can be called
 * directly with a Context.
 */
package com.pelreza.ui.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsNavigator_Factory implements Factory<NotificationsNavigator> {
  private final Provider<Context> contextProvider;

  public NotificationsNavigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsNavigator get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationsNavigator_Factory create(Provider<Context> contextProvider) {
    return new NotificationsNavigator_Factory(contextProvider);
  }

  public static NotificationsNavigator newInstance(Context context) {
    return new NotificationsNavigator(context);
  }
}
