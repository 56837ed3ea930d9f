/*
 * Supplies the email matcher to the dependency graph through one shared factory that asks the
 * module singleton on each request and refuses null.
 */
package com.pelreza.ui.hilt;

import com.pelreza.common.EmailMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesEmailMatcherFactory implements Factory<EmailMatcher> {
  @Override
  public EmailMatcher get() {
    // Each get() calls the module again rather than reusing an earlier matcher.
    return providesEmailMatcher();
  }

  public static ViewModelModule_ProvidesEmailMatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailMatcher providesEmailMatcher() {
    // If the module returns null, checkNotNullFromProvides throws instead of passing it on.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesEmailMatcher());
  }

  private static final class InstanceHolder {
    private static final ViewModelModule_ProvidesEmailMatcherFactory INSTANCE = new ViewModelModule_ProvidesEmailMatcherFactory();
  }
}
