/*
 * Registers ReceiveInviteViewModel with Hilt through two Dagger modules. One adds the class name
 * to a set of view model keys, and the other binds the instance into a ViewModel map under that
 * same name.
 */
package com.pelreza.ui.onboarding.receive_invite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiveInviteViewModel_HiltModules {
  private ReceiveInviteViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the `@StringKey` value below. If they differ, the key set and the
      // map no longer line up for this view model.
      return "com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel"
    )
    public abstract ViewModel binds(ReceiveInviteViewModel vm);
  }
}
