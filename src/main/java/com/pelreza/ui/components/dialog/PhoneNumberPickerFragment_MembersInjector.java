/*
 * Fills two fields of an existing PhoneNumberPickerFragment, userRepository and schedulerProvider,
 * instead of constructing the fragment. injectMembers resolves each provider and passes the value
 * to a static setter that assigns the field directly. The static setters can also be called alone
 * to set one field by hand.
 */
package com.pelreza.ui.components.dialog;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneNumberPickerFragment_MembersInjector implements MembersInjector<PhoneNumberPickerFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The two providers are only stored here. Nothing is resolved until injectMembers runs.
   */
  public PhoneNumberPickerFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<PhoneNumberPickerFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PhoneNumberPickerFragment_MembersInjector(userRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(PhoneNumberPickerFragment instance) {
    // The repository is assigned before the scheduler provider, and each provider is read once per
    // fragment.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectUserRepository(PhoneNumberPickerFragment instance,
      UserRepository userRepository) {
    // The field is written directly, so it must not be private in the fragment.
    instance.userRepository = userRepository;
  }

  public static void injectSchedulerProvider(PhoneNumberPickerFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
