/*
 * Supplies the ReportViewModel key string from KeyModule.provide() through the Factory interface,
 * with all create() calls sharing one instance that is built on first use.
 */
package com.pelreza.ui.home.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(ReportViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
