/*
 * Creates a TopTipFragmentManager bound to the HomeActivity from the stored provider. The activity
 * is resolved at each get(), not when the factory is built.
 */
package com.pelreza.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopTipFragmentManager_Factory implements Factory<TopTipFragmentManager> {
  private final Provider<HomeActivity> activityProvider;

  public TopTipFragmentManager_Factory(Provider<HomeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public TopTipFragmentManager get() {
    return newInstance(activityProvider.get());
  }

  public static TopTipFragmentManager_Factory create(Provider<HomeActivity> activityProvider) {
    return new TopTipFragmentManager_Factory(activityProvider);
  }

  /**
   * Each call makes a new manager. For example, two get() calls with the same activity yield two
   * distinct managers that share that activity.
   */
  public static TopTipFragmentManager newInstance(HomeActivity activity) {
    return new TopTipFragmentManager(activity);
  }
}
