/*
 * Builds ChatIntroduceViewModel objects for Dagger by pulling a ChatRepository, a
 * FirebaseAnalytics and a SchedulerProvider from three stored providers each time get is called.
 * The create method wraps those providers in a new factory, and newInstance holds the only
 * constructor call, so get and any direct caller build the view model the same way.
 */
package com.pelreza.ui.screens.profile.chat_introduce;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatIntroduceViewModel_Factory implements Factory<ChatIntroduceViewModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ChatIntroduceViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatIntroduceViewModel get() {
    // Arguments are fetched in the constructor's order of repository, analytics, scheduler; each
    // provider is asked anew on every call, so the view model is always a new object.
    return newInstance(chatRepositoryProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }

  public static ChatIntroduceViewModel_Factory create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatIntroduceViewModel_Factory(chatRepositoryProvider, analyticsProvider, schedulerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the view model without any
   * providers.
   */
  public static ChatIntroduceViewModel newInstance(ChatRepository chatRepository,
      FirebaseAnalytics analytics, SchedulerProvider schedulerProvider) {
    return new ChatIntroduceViewModel(chatRepository, analytics, schedulerProvider);
  }
}
