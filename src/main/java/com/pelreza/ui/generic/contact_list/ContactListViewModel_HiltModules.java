/*
 * Registers ContactListViewModel with Hilt's ViewModel lookup. KeyModule contributes the class
 * name to a String set and BindsModule maps that same name to the ViewModel, so the two strings
 * must stay identical.
 */
package com.pelreza.ui.generic.contact_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactListViewModel_HiltModules {
  private ContactListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds below exactly, or the key finds no map entry.
      return "com.pelreza.ui.generic.contact_list.ContactListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger fills the map entry from ContactListViewModel's own binding, typed
     * as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelreza.ui.generic.contact_list.ContactListViewModel")
    public abstract ViewModel binds(ContactListViewModel vm);
  }
}
