/*
 * Registers ReportViewModel with Dagger in two ways. BindsModule puts it into a map of ViewModel
 * keyed by its class-name string, and KeyModule adds that same string to a set of keys.
 */
package com.pelreza.ui.home.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.home.report.ReportViewModel")
    public abstract ViewModel binds(ReportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character, or the key set and the
      // ViewModel map will disagree.
      return "com.pelreza.ui.home.report.ReportViewModel";
    }
  }
}
