/*
 * Makes KeyModule.provide() available as a Factory<String>, with one stateless instance shared by
 * all callers.
 */
package com.pelreza.ui.generic.contact_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContactListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out the holder's single instance rather than creating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws an exception if the module method returns null, so callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(ContactListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContactListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
