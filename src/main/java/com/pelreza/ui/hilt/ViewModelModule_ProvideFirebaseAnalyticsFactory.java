/*
 * Supplies the analytics instance to the dependency graph through one shared, stateless factory;
 * get() and the static method both call the module singleton and reject a null result.
 */
package com.pelreza.ui.hilt;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics get() {
    // Nothing is cached here, so each call asks the module again and any sharing depends on what
    // the module returns.
    return provideFirebaseAnalytics();
  }

  public static ViewModelModule_ProvideFirebaseAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalytics provideFirebaseAnalytics() {
    // A null from the module throws a NullPointerException here, so null never enters the graph.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideFirebaseAnalytics());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised on the first create() call, and the JVM makes that single
     * creation thread-safe.
     */
    private static final ViewModelModule_ProvideFirebaseAnalyticsFactory INSTANCE = new ViewModelModule_ProvideFirebaseAnalyticsFactory();
  }
}
