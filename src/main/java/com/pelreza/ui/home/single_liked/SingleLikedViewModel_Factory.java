/*
 * Builds a new SingleLikedViewModel on each get() call from a FeedRepository and a
 * SchedulerProvider drawn from its two providers. create() wraps the providers in a factory, and
 * newInstance() calls the constructor directly; get() also routes through newInstance(), and
 * callers that already hold both dependencies can use it too.
 */
package com.pelreza.ui.home.single_liked;

import com.pelreza.common.SchedulerProvider;
import com.pelreza.data.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleLikedViewModel_Factory implements Factory<SingleLikedViewModel> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SingleLikedViewModel_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SingleLikedViewModel get() {
    // Each call queries both providers again, so sharing of the feed repository or scheduler is
    // decided by their scoping, not here.
    return newInstance(feedRepositoryProvider.get(), schedulerProvider.get());
  }

  public static SingleLikedViewModel_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SingleLikedViewModel_Factory(feedRepositoryProvider, schedulerProvider);
  }

  public static SingleLikedViewModel newInstance(FeedRepository feedRepository,
      SchedulerProvider schedulerProvider) {
    return new SingleLikedViewModel(feedRepository, schedulerProvider);
  }
}
