/*
 * Supplies a PhoneAuthActivity with its FirebaseLogin by taking one from a Dagger Provider and
 * assigning it straight to the activity's field.
 */
package com.pelreza.ui.onboarding.phone_auth;

import com.pelreza.data.login.FirebaseLogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneAuthActivity_MembersInjector implements MembersInjector<PhoneAuthActivity> {
  private final Provider<FirebaseLogin> firebaseLoginProvider;

  public PhoneAuthActivity_MembersInjector(Provider<FirebaseLogin> firebaseLoginProvider) {
    this.firebaseLoginProvider = firebaseLoginProvider;
  }

  public static MembersInjector<PhoneAuthActivity> create(
      Provider<FirebaseLogin> firebaseLoginProvider) {
    return new PhoneAuthActivity_MembersInjector(firebaseLoginProvider);
  }

  @Override
  public void injectMembers(PhoneAuthActivity instance) {
    // Asks the provider on every call, so the stored object follows the provider's own scoping.
    injectFirebaseLogin(instance, firebaseLoginProvider.get());
  }

  public static void injectFirebaseLogin(PhoneAuthActivity instance,
      FirebaseLogin firebaseLogin) {
    // Direct field write; the static form also lets callers set a value without a provider.
    instance.firebaseLogin = firebaseLogin;
  }
}
