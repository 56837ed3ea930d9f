/*
 * Dagger factory that turns ApplicationModule.provideApplicationActions into a Provider of
 * ApplicationActions. On each call, get takes an ApplicationActionsImpl from its provider and
 * hands it to the module method, so whether the instance is shared depends on that provider. The
 * static provideApplicationActions serves callers that already hold an implementation.
 */
package com.evvivan.wingman.hilt;

import com.evvivan.wingman.connection.ApplicationActionsImpl;
import com.pelreza.ui.ApplicationActions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationActionsFactory implements Factory<ApplicationActions> {
  private final ApplicationModule module;

  private final Provider<ApplicationActionsImpl> applicationActionsProvider;

  public ApplicationModule_ProvideApplicationActionsFactory(ApplicationModule module, Provider<ApplicationActionsImpl> applicationActionsProvider) {
    this.module = module;
    this.applicationActionsProvider = applicationActionsProvider;
  }

  @Override
  public ApplicationActions get() {
    return provideApplicationActions(module, applicationActionsProvider.get());
  }

  public static ApplicationModule_ProvideApplicationActionsFactory create(ApplicationModule module, Provider<ApplicationActionsImpl> applicationActionsProvider) {
    return new ApplicationModule_ProvideApplicationActionsFactory(module, applicationActionsProvider);
  }

  public static ApplicationActions provideApplicationActions(ApplicationModule instance, ApplicationActionsImpl applicationActions) {
    // If the module returns null, this throws instead of letting the null reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationActions(applicationActions));
  }
}
