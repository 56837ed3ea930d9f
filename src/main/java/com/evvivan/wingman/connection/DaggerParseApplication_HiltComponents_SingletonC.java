/*
 * Builds the app's dependency graph as a tree of Hilt components: one singleton component made
 * from its modules, with activity-retained, activity, fragment, view, view-model and service
 * components below it, each holding references to its parents. Every object is reached through a
 * Provider field backed by an id-keyed SwitchingProvider class. A provider wrapped in DoubleCheck
 * or SingleCheck returns one shared instance per owning component, while bare providers and
 * private helper methods build a new object on every call. The singleton owns the repositories,
 * watchers, API objects and media cache pieces. The lower components add per-activity media
 * factories, notification helpers and the map of view-model constructors that Hilt's view-model
 * factory looks up by class name. Every provider field must be assigned in initialize before the
 * first get, because the SwitchingProviders read those fields only when get runs.
 */
package com.evvivan.wingman.connection;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evvivan.wingman.hilt.ApplicationModule;
import com.evvivan.wingman.hilt.ApplicationModule_ProvideApplicationActionsFactory;
import com.evvivan.wingman.hilt.ApplicationModule_ProvideChatCollectionNameFactory;
import com.evvivan.wingman.hilt.ApplicationModule_ProvideSimpleCacheFactory;
import com.evvivan.wingman.hilt.CoroutineScopeProvider;
import com.evvivan.wingman.hilt.CoroutineScopeProvider_ProvidesApplicationScopeFactory;
import com.evvivan.wingman.hilt.CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory;
import com.evvivan.wingman.manager.AppConfigManagerImpl;
import com.evvivan.wingman.notifications.PushNotificationsReceiver;
import com.evvivan.wingman.notifications.WingmanPushNotificationsService;
import com.evvivan.wingman.notifications.WingmanPushNotificationsService_MembersInjector;
import com.pelreza.common.spannables.CustomSpannables;
import com.pelreza.data.api.FeedCache;
import com.pelreza.data.api.firestore.FirestoreApi;
import com.pelreza.data.api.parse.ParseApi;
import com.pelreza.data.api.parse.ParseApiChat;
import com.pelreza.data.api.parse.ParseApiMatches;
import com.pelreza.data.api.parse.ParseApiNotifications;
import com.pelreza.data.api.parse.ParseApiRelations;
import com.pelreza.data.api.parse.ParseApiSignUp;
import com.pelreza.data.api.parse.ParseApiUser;
import com.pelreza.data.api.prefs.UserPreferences;
import com.pelreza.data.connectivity.NetworkStatusRepository;
import com.pelreza.data.hilt.CoroutineDispatcherProvider;
import com.pelreza.data.hilt.CoroutineDispatcherProvider_ProvidesMainDispatcherFactory;
import com.pelreza.data.hilt.RepositoryModule;
import com.pelreza.data.hilt.RepositoryModule_ProvidesImageDownloaderFactory;
import com.pelreza.data.hilt.RepositoryModule_ProvidesSchedulerProviderFactory;
import com.pelreza.data.login.FirebaseLogin;
import com.pelreza.data.repository.ChatRepository;
import com.pelreza.data.repository.CountryRepository;
import com.pelreza.data.repository.FeedRepository;
import com.pelreza.data.repository.NotificationsRepository;
import com.pelreza.data.repository.OnboardingProfileRepository;
import com.pelreza.data.repository.UserRepository;
import com.pelreza.data.watchers.ChatWatcher;
import com.pelreza.data.watchers.NotificationsWatcher;
import com.pelreza.data.watchers.TeamWatcher;
import com.pelreza.domain.features.home.usecase.CacheCurrentFeedModeUserIdUseCase;
import com.pelreza.domain.features.home.usecase.GetCurrentFeedModeUserIdUseCase;
import com.pelreza.ui.ApplicationActions;
import com.pelreza.ui.FullscreenActivity;
import com.pelreza.ui.components.dialog.PhoneNumberPickerFragment;
import com.pelreza.ui.components.dialog.PhoneNumberPickerFragment_MembersInjector;
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity;
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity_MembersInjector;
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel;
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.generic.connectivity.NetworkStateViewModel;
import com.pelreza.ui.generic.connectivity.NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.generic.contact_list.ContactListViewModel;
import com.pelreza.ui.generic.contact_list.ContactListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.hilt.ViewModelModule_ProvideFirebaseAnalyticsFactory;
import com.pelreza.ui.hilt.ViewModelModule_ProvidesEmailMatcherFactory;
import com.pelreza.ui.home.HomeActivity;
import com.pelreza.ui.home.HomeActivity_MembersInjector;
import com.pelreza.ui.home.HomeViewModel;
import com.pelreza.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.home.feed.FeedFragment;
import com.pelreza.ui.home.feed.FeedViewModel;
import com.pelreza.ui.home.feed.FeedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.home.report.ReportFragment;
import com.pelreza.ui.home.report.ReportViewModel;
import com.pelreza.ui.home.report.ReportViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.home.single_liked.SingleLikedViewModel;
import com.pelreza.ui.home.single_liked.SingleLikedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.home.wingman_screens.MatchSentActivity;
import com.pelreza.ui.home.wingman_screens.MatchSentActivity_MembersInjector;
import com.pelreza.ui.new_onboarding.OnboardingActivity;
import com.pelreza.ui.new_onboarding.OnboardingViewModel;
import com.pelreza.ui.new_onboarding.OnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.new_onboarding.PhoneAuthViewModel;
import com.pelreza.ui.new_onboarding.PhoneAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.notifications.EditPhotosActivity;
import com.pelreza.ui.notifications.EditPhotosActivity_MembersInjector;
import com.pelreza.ui.notifications.NotificationsHandler;
import com.pelreza.ui.notifications.NotificationsNavigator;
import com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel;
import com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.notifications.match.MatchNotificationViewModel;
import com.pelreza.ui.notifications.match.MatchNotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.notifications.match_request.MatchRequestViewModel;
import com.pelreza.ui.notifications.match_request.MatchRequestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.notifications.more_than3_notifications.MoreThan3NotificationsActivity;
import com.pelreza.ui.notifications.more_than3_notifications.MoreThan3NotificationsActivity_MembersInjector;
import com.pelreza.ui.notifications.new_wingman.NewWingmanNotificationActivity;
import com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel;
import com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel;
import com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel;
import com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoViewModel;
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileViewModel;
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity;
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity_MembersInjector;
import com.pelreza.ui.onboarding.create_account.CreateAccountViewModel;
import com.pelreza.ui.onboarding.create_account.CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.phone_auth.AuthViewModel;
import com.pelreza.ui.onboarding.phone_auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.phone_auth.PhoneAuthActivity;
import com.pelreza.ui.onboarding.phone_auth.PhoneAuthActivity_MembersInjector;
import com.pelreza.ui.onboarding.phone_auth.PhoneSignupFragment;
import com.pelreza.ui.onboarding.phone_auth.PhoneSignupViewModel;
import com.pelreza.ui.onboarding.phone_auth.PhoneSignupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel;
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.activity.ActivityViewModel;
import com.pelreza.ui.screens.activity.ActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.activity.ChatsFragment;
import com.pelreza.ui.screens.activity.ChatsFragment_MembersInjector;
import com.pelreza.ui.screens.activity.NotificationsFragment;
import com.pelreza.ui.screens.activity.NotificationsFragment_MembersInjector;
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel;
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.chat.ChatViewModel;
import com.pelreza.ui.screens.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.countdown.CountDownFragment;
import com.pelreza.ui.screens.countdown.CountDownViewModel;
import com.pelreza.ui.screens.countdown.CountDownViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.dev_screen.DevScreenActivity;
import com.pelreza.ui.screens.dev_screen.DevViewModel;
import com.pelreza.ui.screens.dev_screen.DevViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.edit_profile.EditProfileFragment;
import com.pelreza.ui.screens.edit_profile.EditProfileFragment_MembersInjector;
import com.pelreza.ui.screens.edit_profile.EditProfileViewModel;
import com.pelreza.ui.screens.edit_profile.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.help.AccountOptionsFragment;
import com.pelreza.ui.screens.help.AccountOptionsViewModel;
import com.pelreza.ui.screens.help.AccountOptionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.menu.MenuViewModel;
import com.pelreza.ui.screens.menu.MenuViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.profile.ProfileFragment;
import com.pelreza.ui.screens.profile.ProfileViewModel;
import com.pelreza.ui.screens.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceFragment;
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel;
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.settings.SettingsFragment;
import com.pelreza.ui.screens.settings.SettingsViewModel;
import com.pelreza.ui.screens.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel;
import com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.screens.wingman_team.WingmanTeamFragment;
import com.pelreza.ui.screens.wingman_team.WingmanTeamFragment_MembersInjector;
import com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel;
import com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.splash.DeepLinkHandler;
import com.pelreza.ui.splash.SplashActivity;
import com.pelreza.ui.splash.SplashActivity_MembersInjector;
import com.pelreza.ui.splash.SplashViewModel;
import com.pelreza.ui.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelreza.ui.utils.ExoPlayerCache;
import com.pelreza.ui.utils.ExoPlayerCache_ProvideCacheDataSourceFactory;
import com.pelreza.ui.utils.ExoPlayerCache_ProvideDatabaseProviderFactory;
import com.pelreza.ui.utils.ExoPlayerCache_ProvideHttpDataSourceFactoryFactory;
import com.pelreza.ui.utils.ExoPlayerCache_ProvideLeastRecentlyUsedCacheEvictorFactory;
import com.pelreza.ui.utils.ExoPlayerCache_ProvideProgressiveMediaSourceFactoryFactory;
import com.pelreza.ui.utils.ExoPlayerCache_ProvideUserAgentFactory;
import com.pelreza.ui.utils.SupportEmailHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds no state of its own. builder() is the only public entry point, and every component class
 * is a private nested type reachable only through the objects it returns.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerParseApplication_HiltComponents_SingletonC {
  // The private constructor keeps the outer class from being instantiated; it only groups the
  // nested types.
  private DaggerParseApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a new, empty Builder. Two builders therefore yield two independent singleton
  // graphs, each with its own repositories, watchers and media cache.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances for the singleton component. Only the application context module
  // must be supplied; the other four fall back to default-constructed modules in build().
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private CoroutineScopeProvider coroutineScopeProvider;

    private ApplicationContextModule applicationContextModule;

    private ApplicationModule applicationModule;

    private ExoPlayerCache exoPlayerCache;

    private Builder() {
    }

    /**
     * Each setter rejects null with checkNotNull, which throws NullPointerException, so a module
     * cannot be cleared once set. Calling the same setter twice keeps the last value.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder coroutineScopeProvider(CoroutineScopeProvider coroutineScopeProvider) {
      this.coroutineScopeProvider = Preconditions.checkNotNull(coroutineScopeProvider);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder exoPlayerCache(ExoPlayerCache exoPlayerCache) {
      this.exoPlayerCache = Preconditions.checkNotNull(exoPlayerCache);
      return this;
    }

    @Deprecated
    public Builder coroutineDispatcherProvider(
        CoroutineDispatcherProvider coroutineDispatcherProvider) {
      Preconditions.checkNotNull(coroutineDispatcherProvider);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Fills in unset modules and checks the required one. Example:
     * builder().applicationContextModule(m).build() yields a component whose repository,
     * coroutine, application and ExoPlayer modules are all new default instances. Omitting
     * applicationContextModule makes checkBuilderRequirement throw IllegalStateException naming
     * ApplicationContextModule, before any component exists.
     */
    public ParseApplication_HiltComponents.SingletonC build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (coroutineScopeProvider == null) {
        this.coroutineScopeProvider = new CoroutineScopeProvider();
      }
      // No default exists for this module because it supplies the context that the context-based
      // bindings below read, such as preferences, caches, watchers and the user agent.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (exoPlayerCache == null) {
        this.exoPlayerCache = new ExoPlayerCache();
      }
      // The builder's fields stay set after build(). Calling build() again creates a second
      // SingletonCImpl over the same module objects, but with new providers and hence new
      // repository instances.
      return new SingletonCImpl(repositoryModule, coroutineScopeProvider, applicationContextModule, applicationModule, exoPlayerCache);
    }
  }

  // Builds a view component that sits under a fragment. It captures the whole parent chain so the
  // resulting component can reach singleton, retained, activity and fragment bindings.
  private static final class ViewWithFragmentCBuilder implements ParseApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ParseApplication_HiltComponents.ViewWithFragmentC build() {
      // The view is mandatory. build() throws IllegalStateException if view(...) was never called,
      // and view(null) throws NullPointerException earlier.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same shape as the fragment-scoped view builder without the fragment link, for views attached
  // directly to an activity.
  private static final class ViewCBuilder implements ParseApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ParseApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one view-model component per view model instance. It links only to the singleton and
  // activity-retained components and keeps no reference to an activity or fragment component.
  private static final class ViewModelCBuilder implements ParseApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ParseApplication_HiltComponents.ViewModelC build() {
      // Both inputs are required. They are checked in this order, so a builder missing both
      // reports SavedStateHandle first through IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Creates an activity component under a given retained component. The activity argument is
  // required, and every activity built from one retained component shares that parent.
  private static final class ActivityCBuilder implements ParseApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ParseApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Fragment builder tied to one activity component. Every fragment of that activity therefore
  // shares the activity's memoized media source factory when it is injected below.
  private static final class FragmentCBuilder implements ParseApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ParseApplication_HiltComponents.FragmentC build() {
      // A missing fragment makes build() throw IllegalStateException rather than produce a
      // component with a null input.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Service components hang directly off the singleton, with no retained or activity component
  // between them.
  private static final class ServiceCBuilder implements ParseApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ParseApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Needs no inputs. Each build() starts a new retained component with its own lifecycle object
  // and its own set of future activity components.
  private static final class ActivityRetainedCBuilder implements ParseApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ParseApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Offers no bindings of its own. It keeps the four parent references so that bindings requested
  // through it resolve against the enclosing fragment, activity and singleton.
  private static final class ViewWithFragmentCImpl extends ParseApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component. It routes view-model factory requests to its activity and sets
  // injected fields on the fragments that need them, taking repositories from the singleton and
  // handlers and media factories from the activity.
  private static final class FragmentCImpl extends ParseApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse their activity's factory, so a fragment and its activity resolve view models
     * against the same 35 keys and the same constructor map.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder bound to this fragment's full parent chain.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectAccountOptionsFragment(AccountOptionsFragment accountOptionsFragment) {
    }

    @Override
    public void injectChatIntroduceFragment(ChatIntroduceFragment chatIntroduceFragment) {
    }

    @Override
    public void injectCountDownFragment(CountDownFragment countDownFragment) {
    }

    @Override
    public void injectFeedFragment(FeedFragment feedFragment) {
    }

    @Override
    public void injectPhoneNumberPickerFragment(PhoneNumberPickerFragment phoneNumberPickerFragment) {
      injectPhoneNumberPickerFragment2(phoneNumberPickerFragment);
    }

    @Override
    public void injectPhoneSignupFragment(PhoneSignupFragment phoneSignupFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectReportFragment(ReportFragment reportFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectChatsFragment(ChatsFragment chatsFragment) {
      injectChatsFragment2(chatsFragment);
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment2(notificationsFragment);
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment2(editProfileFragment);
    }

    @Override
    public void injectWingmanTeamFragment(WingmanTeamFragment wingmanTeamFragment) {
      injectWingmanTeamFragment2(wingmanTeamFragment);
    }

    /**
     * Sets two fields. The UserRepository comes from the singleton's DoubleCheck provider, so it
     * is the app-wide instance. The scheduler provider comes from a direct call to the repository
     * module's factory method, which is not memoized here, so each injection asks the module
     * again.
     */
    private PhoneNumberPickerFragment injectPhoneNumberPickerFragment2(
        PhoneNumberPickerFragment instance) {
      PhoneNumberPickerFragment_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      PhoneNumberPickerFragment_MembersInjector.injectSchedulerProvider(instance, RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));
      return instance;
    }

    /**
     * The handler comes from activityCImpl.notificationsHandler(), which builds a new
     * NotificationsHandler on each call. This fragment and NotificationsFragment in the same
     * activity therefore hold different handler objects over the same singleton repositories.
     */
    private ChatsFragment injectChatsFragment2(ChatsFragment instance) {
      ChatsFragment_MembersInjector.injectNotificationsHandler(instance, activityCImpl.notificationsHandler());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment2(NotificationsFragment instance) {
      NotificationsFragment_MembersInjector.injectNotificationsHandler(instance, activityCImpl.notificationsHandler());
      return instance;
    }

    /**
     * Reads the activity's SingleCheck provider, so the fragment receives the same
     * ProgressiveMediaSource.Factory that EditPhotosActivity or CreateAccountActivity would get
     * within that activity component.
     */
    private EditProfileFragment injectEditProfileFragment2(EditProfileFragment instance) {
      EditProfileFragment_MembersInjector.injectProgressiveMediaSourceFactory(instance, activityCImpl.provideProgressiveMediaSourceFactoryProvider.get());
      return instance;
    }

    /**
     * Only the shared UserRepository is set; nothing activity-scoped is needed here.
     */
    private WingmanTeamFragment injectWingmanTeamFragment2(WingmanTeamFragment instance) {
      WingmanTeamFragment_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }
  }

  // Holds only parent references. Bindings requested through a view component resolve against the
  // activity, retained and singleton components.
  private static final class ViewCImpl extends ParseApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component. It holds three providers for media playback and deep links, hands
  // out builders for fragment, view and view-model components, and injects the listed activities.
  // Its helper methods create preferences, spannables and notification objects anew on every call.
  private static final class ActivityCImpl extends ParseApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Memoized once per activity component by SingleCheck. It is built from the singleton's shared
     * SimpleCache and HttpDataSource.Factory.
     */
    private Provider<CacheDataSource.Factory> provideCacheDataSourceProvider;

    /**
     * Also SingleCheck per activity. Its SwitchingProvider branch, case 0, reads
     * provideCacheDataSourceProvider, so the media source factory wraps this activity's single
     * cache data source factory.
     */
    private Provider<ProgressiveMediaSource.Factory> provideProgressiveMediaSourceFactoryProvider;

    /**
     * Left unscoped, so every get() constructs a new DeepLinkHandler. SplashActivity receives it
     * through a Lazy that keeps the first one.
     */
    private Provider<DeepLinkHandler> deepLinkHandlerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Ids 1, 0 and 2 select branches in the nested SwitchingProvider. SingleCheck stores the
      // first result without locking: concurrent first calls may each construct a value, but later
      // calls return the stored one. The assignment order here does not matter, because the
      // providers read these fields only inside get.
      this.provideCacheDataSourceProvider = SingleCheck.provider(new SwitchingProvider<CacheDataSource.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.provideProgressiveMediaSourceFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProgressiveMediaSource.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.deepLinkHandlerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Passes a fresh ViewModelCBuilder, so the factory can create a new view-model component,
      // with its own SavedStateHandle and lifecycle, for each view model it constructs.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Returns 35 fully qualified class names, one per view model id in ViewModelCImpl. Hilt's
      // factory uses this set to decide whether a requested class is one it constructs. The set
      // must list exactly the classes keyed in getHiltViewModelMap; a class missing here is not
      // routed to that map.
      return ImmutableSet.<String>of(AccountOptionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ApproveWingmanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BinaryQuestionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatIntroduceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChooseFriendViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CompleteBasicInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CompleteSingleFriendProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmationScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CountDownViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DevViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchNotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchRequestViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MenuViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhoneAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhoneSignupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReceiveInviteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SingleLikedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SingleProfileNotYetApprovedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WingmanAddedSinglePhotoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WingmanNotificationActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WingmanTeamViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // This method and the two builder methods below return a new builder on each call,
      // pre-filled with this activity's parent chain.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectFullscreenActivity(FullscreenActivity fullscreenActivity) {
    }

    /**
     * Activities with injected fields delegate to a private helper that sets each field through
     * that class's MembersInjector static methods.
     */
    @Override
    public void injectConfirmationScreenActivity(ConfirmationScreenActivity confirmationScreenActivity) {
      injectConfirmationScreenActivity2(confirmationScreenActivity);
    }

    @Override
    public void injectDevScreenActivity(DevScreenActivity devScreenActivity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectNewWingmanNotificationActivity(NewWingmanNotificationActivity newWingmanNotificationActivity) {
    }

    @Override
    public void injectMatchSentActivity(MatchSentActivity matchSentActivity) {
      injectMatchSentActivity2(matchSentActivity);
    }

    @Override
    public void injectEditPhotosActivity(EditPhotosActivity editPhotosActivity) {
      injectEditPhotosActivity2(editPhotosActivity);
    }

    @Override
    public void injectMoreThan3NotificationsActivity(
        MoreThan3NotificationsActivity moreThan3NotificationsActivity) {
      injectMoreThan3NotificationsActivity2(moreThan3NotificationsActivity);
    }

    @Override
    public void injectCreateAccountActivity(CreateAccountActivity createAccountActivity) {
      injectCreateAccountActivity2(createAccountActivity);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
    }

    @Override
    public void injectPhoneAuthActivity(PhoneAuthActivity phoneAuthActivity) {
      injectPhoneAuthActivity2(phoneAuthActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    /**
     * The preferences object is built fresh by userPreferences() from the application context, so
     * it is not shared with other activities or view models.
     */
    @CanIgnoreReturnValue
    private ConfirmationScreenActivity injectConfirmationScreenActivity2(
        ConfirmationScreenActivity instance) {
      ConfirmationScreenActivity_MembersInjector.injectUserPreferences(instance, userPreferences());
      return instance;
    }

    /**
     * Sets four fields in this order: the singleton ApplicationActions, which is
     * DoubleCheck-memoized and so the same object app-wide; a new NotificationsHandler; a new
     * UserPreferences; and a scheduler provider from the repository module.
     */
    @CanIgnoreReturnValue
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      HomeActivity_MembersInjector.injectApplicationActions(instance, singletonCImpl.provideApplicationActionsProvider.get());
      HomeActivity_MembersInjector.injectNotificationsHandler(instance, notificationsHandler());
      HomeActivity_MembersInjector.injectUserPreferences(instance, userPreferences());
      HomeActivity_MembersInjector.injectSchedulerProvider(instance, RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));
      return instance;
    }

    /**
     * CustomSpannables is built per injection and receives the application context rather than
     * this activity.
     */
    @CanIgnoreReturnValue
    private MatchSentActivity injectMatchSentActivity2(MatchSentActivity instance) {
      MatchSentActivity_MembersInjector.injectCustomSpannables(instance, customSpannables());
      return instance;
    }

    /**
     * EditPhotosActivity and CreateAccountActivity both read
     * provideProgressiveMediaSourceFactoryProvider, which is memoized per activity component, so
     * each activity instance holds its own factory.
     */
    @CanIgnoreReturnValue
    private EditPhotosActivity injectEditPhotosActivity2(EditPhotosActivity instance) {
      EditPhotosActivity_MembersInjector.injectProgressiveMediaSourceFactory(instance, provideProgressiveMediaSourceFactoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MoreThan3NotificationsActivity injectMoreThan3NotificationsActivity2(
        MoreThan3NotificationsActivity instance) {
      MoreThan3NotificationsActivity_MembersInjector.injectCustomSpannables(instance, customSpannables());
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateAccountActivity injectCreateAccountActivity2(CreateAccountActivity instance) {
      CreateAccountActivity_MembersInjector.injectProgressiveMediaSourceFactory(instance, provideProgressiveMediaSourceFactoryProvider.get());
      return instance;
    }

    /**
     * FirebaseLogin comes from a DoubleCheck provider in the singleton, so this activity and
     * PhoneAuthViewModel share one login object.
     */
    @CanIgnoreReturnValue
    private PhoneAuthActivity injectPhoneAuthActivity2(PhoneAuthActivity instance) {
      PhoneAuthActivity_MembersInjector.injectFirebaseLogin(instance, singletonCImpl.provideFirebaseLoginProvider.get());
      return instance;
    }

    /**
     * The activity receives a Lazy rather than a handler. Nothing is built until the activity
     * calls get(); DoubleCheck.lazy then keeps that first DeepLinkHandler for later calls on the
     * same Lazy, even though the underlying provider is unscoped.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectDeepLinkHandler(instance, DoubleCheck.lazy(deepLinkHandlerProvider));
      return instance;
    }

    /**
     * Unscoped: each call wraps the application context in a new UserPreferences.
     */
    private UserPreferences userPreferences() {
      return new UserPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Gets the application context, not the activity, so the navigator does not depend on this
     * activity instance.
     */
    private NotificationsNavigator notificationsNavigator() {
      return new NotificationsNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Builds a handler per call from the singleton's user and notification repositories, the
     * repository module's scheduler provider and a new NotificationsNavigator. ViewModelCImpl has
     * a matching helper, so a view model and an activity never share a handler instance.
     */
    private NotificationsHandler notificationsHandler() {
      return new NotificationsHandler(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), notificationsNavigator());
    }

    /**
     * A new CustomSpannables per call. Two injections in the same activity would receive different
     * objects.
     */
    private CustomSpannables customSpannables() {
      return new CustomSpannables(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Chooses one activity-scoped binding by id. Memoization is the caller's job: ids 0 and 1 are
     * wrapped in SingleCheck in initialize, and id 2 is not.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory 
          // Reads the activity's cache data source provider at get time. The first request for a
          // progressive factory therefore also creates the cache data source factory, if it has
          // not been built yet.
          return (T) ExoPlayerCache_ProvideProgressiveMediaSourceFactoryFactory.provideProgressiveMediaSourceFactory(singletonCImpl.exoPlayerCache, activityCImpl.provideCacheDataSourceProvider.get());

          case 1: // com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory 
          // Combines the singleton-wide SimpleCache and HttpDataSource.Factory. The HTTP factory
          // in turn pulls the user agent string, so on first use one call can create three
          // singleton objects.
          return (T) ExoPlayerCache_ProvideCacheDataSourceFactory.provideCacheDataSource(singletonCImpl.exoPlayerCache, singletonCImpl.provideSimpleCacheProvider.get(), singletonCImpl.provideHttpDataSourceFactoryProvider.get());

          case 2: // com.pelreza.ui.splash.DeepLinkHandler 
          // Each DeepLinkHandler is new but receives the shared UserRepository.
          return (T) new DeepLinkHandler(singletonCImpl.provideUserRepositoryProvider.get());

          // An id outside 0 to 2 means initialize passed a value with no branch. It fails at once
          // with an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // View-model component, created per view model by ViewModelCBuilder. It registers 35 providers,
  // one per view model class, and exposes them as a map keyed by fully qualified class name, which
  // Hilt's factory uses to construct the requested class.
  private static final class ViewModelCImpl extends ParseApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountOptionsViewModel> accountOptionsViewModelProvider;

    private Provider<ActivityViewModel> activityViewModelProvider;

    private Provider<ApproveWingmanViewModel> approveWingmanViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BinaryQuestionsViewModel> binaryQuestionsViewModelProvider;

    private Provider<ChatIntroduceViewModel> chatIntroduceViewModelProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<ChooseFriendViewModel> chooseFriendViewModelProvider;

    private Provider<CompleteBasicInfoViewModel> completeBasicInfoViewModelProvider;

    private Provider<CompleteSingleFriendProfileViewModel> completeSingleFriendProfileViewModelProvider;

    private Provider<ConfirmationScreenViewModel> confirmationScreenViewModelProvider;

    private Provider<ContactListViewModel> contactListViewModelProvider;

    private Provider<CountDownViewModel> countDownViewModelProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<DevViewModel> devViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<FeedViewModel> feedViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MatchNotificationViewModel> matchNotificationViewModelProvider;

    private Provider<MatchRequestViewModel> matchRequestViewModelProvider;

    private Provider<MenuViewModel> menuViewModelProvider;

    private Provider<NetworkStateViewModel> networkStateViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PhoneAuthViewModel> phoneAuthViewModelProvider;

    private Provider<PhoneSignupViewModel> phoneSignupViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ReceiveInviteViewModel> receiveInviteViewModelProvider;

    private Provider<ReportViewModel> reportViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SingleLikedViewModel> singleLikedViewModelProvider;

    private Provider<SingleProfileNotYetApprovedViewModel> singleProfileNotYetApprovedViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<WingmanAddedSinglePhotoViewModel> wingmanAddedSinglePhotoViewModelProvider;

    private Provider<WingmanNotificationActivityViewModel> wingmanNotificationActivityViewModelProvider;

    private Provider<WingmanTeamViewModel> wingmanTeamViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The SavedStateHandle and lifecycle are accepted here, but no constructor in the switch
      // below takes them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 34 follow the alphabetical order of the view model simple names and must match
      // both the switch cases and the map keys below; a mismatched id hands back the wrong view
      // model class. None of these providers is memoized, so each get() constructs a new view
      // model, and keeping one per screen falls to the ViewModelStore.
      this.accountOptionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.activityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.approveWingmanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.binaryQuestionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.chatIntroduceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.chooseFriendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.completeBasicInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.completeSingleFriendProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.confirmationScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.contactListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.countDownViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.createAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.devViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.feedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.matchNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.matchRequestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.menuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.networkStateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.phoneAuthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.phoneSignupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.receiveInviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.singleLikedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.singleProfileNotYetApprovedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.wingmanAddedSinglePhotoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.wingmanNotificationActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.wingmanTeamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds an immutable map of 35 entries on every call. The raw Provider casts let each typed
      // provider be stored as Provider<ViewModel>. Guava's builder rejects duplicate keys at
      // build(), so registering a class twice fails when the map is requested. Example: the key
      // "com.pelreza.ui.home.HomeViewModel" maps to homeViewModelProvider, id 17.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(35).put("com.pelreza.ui.screens.help.AccountOptionsViewModel", ((Provider) accountOptionsViewModelProvider)).put("com.pelreza.ui.screens.activity.ActivityViewModel", ((Provider) activityViewModelProvider)).put("com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel", ((Provider) approveWingmanViewModelProvider)).put("com.pelreza.ui.onboarding.phone_auth.AuthViewModel", ((Provider) authViewModelProvider)).put("com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel", ((Provider) binaryQuestionsViewModelProvider)).put("com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel", ((Provider) chatIntroduceViewModelProvider)).put("com.pelreza.ui.screens.chat.ChatViewModel", ((Provider) chatViewModelProvider)).put("com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel", ((Provider) chooseFriendViewModelProvider)).put("com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoViewModel", ((Provider) completeBasicInfoViewModelProvider)).put("com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileViewModel", ((Provider) completeSingleFriendProfileViewModelProvider)).put("com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel", ((Provider) confirmationScreenViewModelProvider)).put("com.pelreza.ui.generic.contact_list.ContactListViewModel", ((Provider) contactListViewModelProvider)).put("com.pelreza.ui.screens.countdown.CountDownViewModel", ((Provider) countDownViewModelProvider)).put("com.pelreza.ui.onboarding.create_account.CreateAccountViewModel", ((Provider) createAccountViewModelProvider)).put("com.pelreza.ui.screens.dev_screen.DevViewModel", ((Provider) devViewModelProvider)).put("com.pelreza.ui.screens.edit_profile.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("com.pelreza.ui.home.feed.FeedViewModel", ((Provider) feedViewModelProvider)).put("com.pelreza.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.pelreza.ui.notifications.match.MatchNotificationViewModel", ((Provider) matchNotificationViewModelProvider)).put("com.pelreza.ui.notifications.match_request.MatchRequestViewModel", ((Provider) matchRequestViewModelProvider)).put("com.pelreza.ui.screens.menu.MenuViewModel", ((Provider) menuViewModelProvider)).put("com.pelreza.ui.generic.connectivity.NetworkStateViewModel", ((Provider) networkStateViewModelProvider)).put("com.pelreza.ui.new_onboarding.OnboardingViewModel", ((Provider) onboardingViewModelProvider)).put("com.pelreza.ui.new_onboarding.PhoneAuthViewModel", ((Provider) phoneAuthViewModelProvider)).put("com.pelreza.ui.onboarding.phone_auth.PhoneSignupViewModel", ((Provider) phoneSignupViewModelProvider)).put("com.pelreza.ui.screens.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel", ((Provider) receiveInviteViewModelProvider)).put("com.pelreza.ui.home.report.ReportViewModel", ((Provider) reportViewModelProvider)).put("com.pelreza.ui.screens.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.pelreza.ui.home.single_liked.SingleLikedViewModel", ((Provider) singleLikedViewModelProvider)).put("com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel", ((Provider) singleProfileNotYetApprovedViewModelProvider)).put("com.pelreza.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel", ((Provider) wingmanAddedSinglePhotoViewModelProvider)).put("com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel", ((Provider) wingmanNotificationActivityViewModelProvider)).put("com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel", ((Provider) wingmanTeamViewModelProvider)).build();
    }

    /**
     * Calls each view model's constructor with its dependencies. Repositories come from the
     * singleton's DoubleCheck providers, so every view model sees the same repository objects.
     * Scheduler providers, analytics, the application, coroutine contexts and helper objects are
     * requested again for each construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pelreza.ui.screens.help.AccountOptionsViewModel 
          // The Application is obtained from the context module each time; the user repository is
          // the shared singleton.
          return (T) new AccountOptionsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics());

          case 1: // com.pelreza.ui.screens.activity.ActivityViewModel 
          // Receives viewModelCImpl.notificationsHandler(), a handler built for this view-model
          // component and separate from any activity's or fragment's handler.
          return (T) new ActivityViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), singletonCImpl.provideChatRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), viewModelCImpl.notificationsHandler());

          case 2: // com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel 
          // Combines feed, user and notification repositories with a scheduler provider; the three
          // repositories are all singleton instances.
          return (T) new ApproveWingmanViewModel(singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 3: // com.pelreza.ui.onboarding.phone_auth.AuthViewModel 
          return (T) new AuthViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 4: // com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel 
          // Argument order here, notifications then user, differs from ApproveWingmanViewModel and
          // must follow this constructor's parameter list.
          return (T) new BinaryQuestionsViewModel(singletonCImpl.provideNotificationsRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 5: // com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel 
          return (T) new ChatIntroduceViewModel(singletonCImpl.provideChatRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 6: // com.pelreza.ui.screens.chat.ChatViewModel 
          // Takes six arguments, including the feed repository alongside chat and user. All three
          // repositories are the same instances other view models get.
          return (T) new ChatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideChatRepositoryProvider.get(), singletonCImpl.provideFeedRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 7: // com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel 
          // Also takes a coroutine context from the coroutine scope provider, requested anew on
          // each construction.
          return (T) new ChooseFriendViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideCountryRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory.providesCoroutineContextWithoutJob(singletonCImpl.coroutineScopeProvider));

          case 8: // com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoViewModel 
          return (T) new CompleteBasicInfoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory.providesCoroutineContextWithoutJob(singletonCImpl.coroutineScopeProvider));

          case 9: // com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileViewModel 
          // Gets singletonCImpl.userPreferences(), so each construction receives a new preferences
          // object over the application context.
          return (T) new CompleteSingleFriendProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), singletonCImpl.userPreferences());

          case 10: // com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel 
          return (T) new ConfirmationScreenViewModel(singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory.providesCoroutineContextWithoutJob(singletonCImpl.coroutineScopeProvider));

          case 11: // com.pelreza.ui.generic.contact_list.ContactListViewModel 
          // Needs the country repository besides feed and user. The country repository is built
          // once from its own ParseApi.
          return (T) new ContactListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideCountryRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 12: // com.pelreza.ui.screens.countdown.CountDownViewModel 
          // Takes no dependencies but still goes through the map, so the factory can create it by
          // key like the others.
          return (T) new CountDownViewModel();

          case 13: // com.pelreza.ui.onboarding.create_account.CreateAccountViewModel 
          // The email matcher comes from a static ViewModelModule factory called per construction.
          return (T) new CreateAccountViewModel(singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), ViewModelModule_ProvidesEmailMatcherFactory.providesEmailMatcher(), CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory.providesCoroutineContextWithoutJob(singletonCImpl.coroutineScopeProvider));

          case 14: // com.pelreza.ui.screens.dev_screen.DevViewModel 
          // Receives only the feed and user repositories, both singletons.
          return (T) new DevViewModel(singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 15: // com.pelreza.ui.screens.edit_profile.EditProfileViewModel 
          return (T) new EditProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideFeedRepositoryProvider.get());

          case 16: // com.pelreza.ui.home.feed.FeedViewModel 
          // Receives the singleton AppConfigManagerImpl, the same object that
          // OnboardingProfileRepository holds.
          return (T) new FeedViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideFeedRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), singletonCImpl.provideAppConfigManagerProvider.get());

          case 17: // com.pelreza.ui.home.HomeViewModel 
          // Takes nine arguments. The two feed-mode use cases are created per construction from
          // the application context by helpers at the end of this class.
          return (T) new HomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideChatRepositoryProvider.get(), singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), viewModelCImpl.cacheCurrentFeedModeUserIdUseCase(), viewModelCImpl.getCurrentFeedModeUserIdUseCase());

          case 18: // com.pelreza.ui.notifications.match.MatchNotificationViewModel 
          // Shares the chat and notification repositories with ActivityViewModel and
          // HomeViewModel.
          return (T) new MatchNotificationViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideChatRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 19: // com.pelreza.ui.notifications.match_request.MatchRequestViewModel 
          return (T) new MatchRequestViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 20: // com.pelreza.ui.screens.menu.MenuViewModel 
          // The SupportEmailHelper is DoubleCheck-memoized in the singleton, so this view model
          // and OnboardingViewModel share it.
          return (T) new MenuViewModel(singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), singletonCImpl.provideSupportEmailHelperProvider.get());

          case 21: // com.pelreza.ui.generic.connectivity.NetworkStateViewModel 
          // Depends only on the shared NetworkStatusRepository, which itself holds a coroutine
          // scope.
          return (T) new NetworkStateViewModel(singletonCImpl.provideNetworkStatusRepositoryProvider.get());

          case 22: // com.pelreza.ui.new_onboarding.OnboardingViewModel 
          // Receives singletonCImpl.coroutineScope(), which asks the coroutine scope provider for
          // a scope on each call rather than reusing a stored one.
          return (T) new OnboardingViewModel(singletonCImpl.provideOnboardingProfileRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.userPreferences(), singletonCImpl.provideSupportEmailHelperProvider.get(), singletonCImpl.coroutineScope(), ViewModelModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics());

          case 23: // com.pelreza.ui.new_onboarding.PhoneAuthViewModel 
          // Shares the FirebaseLogin instance that PhoneAuthActivity also receives.
          return (T) new PhoneAuthViewModel(singletonCImpl.provideCountryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideFirebaseLoginProvider.get());

          case 24: // com.pelreza.ui.onboarding.phone_auth.PhoneSignupViewModel 
          // Needs only the country repository.
          return (T) new PhoneSignupViewModel(singletonCImpl.provideCountryRepositoryProvider.get());

          case 25: // com.pelreza.ui.screens.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 26: // com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel 
          // Same repository pair as BinaryQuestionsViewModel, in the same order, notifications
          // then user.
          return (T) new ReceiveInviteViewModel(singletonCImpl.provideNotificationsRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 27: // com.pelreza.ui.home.report.ReportViewModel 
          return (T) new ReportViewModel(singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 28: // com.pelreza.ui.screens.settings.SettingsViewModel 
          // Receives both an application scope from coroutineScope() and a job-less coroutine
          // context, each obtained anew per construction.
          return (T) new SettingsViewModel(singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), singletonCImpl.coroutineScope(), CoroutineScopeProvider_ProvidesCoroutineContextWithoutJobFactory.providesCoroutineContextWithoutJob(singletonCImpl.coroutineScopeProvider));

          case 29: // com.pelreza.ui.home.single_liked.SingleLikedViewModel 
          // Uses only the feed repository and a scheduler provider.
          return (T) new SingleLikedViewModel(singletonCImpl.provideFeedRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          case 30: // com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel 
          return (T) new SingleProfileNotYetApprovedViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 31: // com.pelreza.ui.splash.SplashViewModel 
          // Gets the country and user repositories, both built once for the whole app.
          return (T) new SplashViewModel(singletonCImpl.provideCountryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 32: // com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel 
          // The NotificationsNavigator is a new one built from the application context by this
          // component's helper.
          return (T) new WingmanAddedSinglePhotoViewModel(viewModelCImpl.notificationsNavigator(), singletonCImpl.provideNotificationsRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 33: // com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel 
          return (T) new WingmanNotificationActivityViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 34: // com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel 
          // Uses user and chat repositories; the chat repository also brings in the shared
          // FirestoreApi and ChatWatcher on first use.
          return (T) new WingmanTeamViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideChatRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule));

          // An id outside 0 to 34 has no constructor and fails at once with an AssertionError
          // carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * These helpers match ActivityCImpl's and build new objects over the application context on
     * each call. The objects they return are what the view models in this component receive.
     */
    private NotificationsNavigator notificationsNavigator() {
      return new NotificationsNavigator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private NotificationsHandler notificationsHandler() {
      return new NotificationsHandler(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideNotificationsRepositoryProvider.get(), RepositoryModule_ProvidesSchedulerProviderFactory.providesSchedulerProvider(singletonCImpl.repositoryModule), notificationsNavigator());
    }

    /**
     * Both use cases take only the application context and are created new for each HomeViewModel.
     */
    private CacheCurrentFeedModeUserIdUseCase cacheCurrentFeedModeUserIdUseCase() {
      return new CacheCurrentFeedModeUserIdUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetCurrentFeedModeUserIdUseCase getCurrentFeedModeUserIdUseCase() {
      return new GetCurrentFeedModeUserIdUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }

  // Activity-retained component. It parents every ActivityCImpl made through
  // activityComponentBuilder and every ViewModelCImpl, and under Hilt's model it outlives a single
  // activity instance across configuration changes.
  private static final class ActivityRetainedCImpl extends ParseApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so
      // getActivityRetainedLifecycle returns the same object on every call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call; all activities it builds share this retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists; it reads the lifecycle from Hilt's retained-component module.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component, attached directly to the singleton. Its only injection target is the push
  // notification service, and its DeepLinkHandler provider is not memoized.
  private static final class ServiceCImpl extends ParseApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private Provider<DeepLinkHandler> deepLinkHandlerProvider;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(serviceParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Service serviceParam) {
      // Without a memoizing wrapper, each get() on this provider builds a separate handler.
      this.deepLinkHandlerProvider = new SwitchingProvider<>(singletonCImpl, serviceCImpl, 0);
    }

    @Override
    public void injectWingmanPushNotificationsService(
        WingmanPushNotificationsService wingmanPushNotificationsService) {
      injectWingmanPushNotificationsService2(wingmanPushNotificationsService);
    }

    @CanIgnoreReturnValue
    private WingmanPushNotificationsService injectWingmanPushNotificationsService2(
        WingmanPushNotificationsService instance) {
      // Each injection builds a new PushNotificationsReceiver that wraps a new DeepLinkHandler,
      // which in turn holds the shared UserRepository.
      WingmanPushNotificationsService_MembersInjector.injectPushNotificationsReceiver(instance, pushNotificationsReceiver());
      return instance;
    }

    private PushNotificationsReceiver pushNotificationsReceiver() {
      return new PushNotificationsReceiver(deepLinkHandlerProvider.get());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ServiceCImpl serviceCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pelreza.ui.splash.DeepLinkHandler 
          // Same construction as the activity component's DeepLinkHandler branch, so a service and
          // an activity get separate handlers over one repository.
          return (T) new DeepLinkHandler(singletonCImpl.provideUserRepositoryProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Singleton component that owns the app-wide providers. It has twenty provider fields, ids 0 to
  // 19, each wrapped in DoubleCheck or SingleCheck, so every binding behind them is built at most
  // once in normal use. It also has helper methods that build ParseApi pieces, preferences and
  // scopes anew on each call.
  private static final class SingletonCImpl extends ParseApplication_HiltComponents.SingletonC {
    private final RepositoryModule repositoryModule;

    private final ApplicationContextModule applicationContextModule;

    private final ApplicationModule applicationModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * SingleCheck, not DoubleCheck: the first result is stored without locking.
     */
    private Provider<LeastRecentlyUsedCacheEvictor> provideLeastRecentlyUsedCacheEvictorProvider;

    private Provider<DatabaseProvider> provideDatabaseProvider;

    private Provider<ApplicationActions> provideApplicationActionsProvider;

    private Provider<FeedRepository> provideFeedRepositoryProvider;

    private Provider<FirebaseLogin> provideFirebaseLoginProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<TeamWatcher> teamWatcherProvider;

    private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

    private Provider<NotificationsWatcher> notificationsWatcherProvider;

    private Provider<SimpleCache> provideSimpleCacheProvider;

    private Provider<HttpDataSource.Factory> provideHttpDataSourceFactoryProvider;

    private Provider<String> provideUserAgentProvider;

    private Provider<ChatRepository> provideChatRepositoryProvider;

    private Provider<FirestoreApi> firestoreApiProvider;

    private Provider<ChatWatcher> chatWatcherProvider;

    private Provider<CountryRepository> provideCountryRepositoryProvider;

    private Provider<AppConfigManagerImpl> provideAppConfigManagerProvider;

    private Provider<SupportEmailHelper> provideSupportEmailHelperProvider;

    private Provider<NetworkStatusRepository> provideNetworkStatusRepositoryProvider;

    private Provider<OnboardingProfileRepository> provideOnboardingProfileRepositoryProvider;

    /**
     * Kept so the switch below can call coroutine-scope factory methods directly on each request.
     */
    private final CoroutineScopeProvider coroutineScopeProvider;

    private final ExoPlayerCache exoPlayerCache;

    private SingletonCImpl(RepositoryModule repositoryModuleParam,
        CoroutineScopeProvider coroutineScopeProviderParam,
        ApplicationContextModule applicationContextModuleParam,
        ApplicationModule applicationModuleParam, ExoPlayerCache exoPlayerCacheParam) {
      this.repositoryModule = repositoryModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;
      this.coroutineScopeProvider = coroutineScopeProviderParam;
      this.exoPlayerCache = exoPlayerCacheParam;

      initialize(repositoryModuleParam, coroutineScopeProviderParam, applicationContextModuleParam, applicationModuleParam, exoPlayerCacheParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryModule repositoryModuleParam,
        final CoroutineScopeProvider coroutineScopeProviderParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ApplicationModule applicationModuleParam, final ExoPlayerCache exoPlayerCacheParam) {
      // Ids do not follow field order: the user repository is id 3 while the feed repository is id
      // 4, and the user agent, id 11, is assigned before the HTTP factory, id 10, that uses it.
      // Two rules hold: each id must match its switch case, and every field must be set before the
      // first get, since SwitchingProvider reads the fields only when get runs.
      this.provideLeastRecentlyUsedCacheEvictorProvider = SingleCheck.provider(new SwitchingProvider<LeastRecentlyUsedCacheEvictor>(singletonCImpl, 0));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseProvider>(singletonCImpl, 1));
      this.provideApplicationActionsProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationActions>(singletonCImpl, 2));
      // Feed and user repositories depend on each other, so both start as delegates
      this.provideFeedRepositoryProvider = new DelegateFactory<>();
      this.provideUserRepositoryProvider = new DelegateFactory<>();
      this.teamWatcherProvider = DoubleCheck.provider(new SwitchingProvider<TeamWatcher>(singletonCImpl, 5));
      // setDelegate fills the placeholder created above. A get on a DelegateFactory before its
      // delegate is set throws IllegalStateException, and a second setDelegate on the same
      // placeholder also throws.
      DelegateFactory.setDelegate(provideFeedRepositoryProvider, DoubleCheck.provider(new SwitchingProvider<FeedRepository>(singletonCImpl, 4)));
      this.provideFirebaseLoginProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseLogin>(singletonCImpl, 6));
      // The cycle ends because its back-links are deferred. UserRepository (id 3) calls the feed
      // provider's get, building FeedRepository (id 4) through parseApi(). parseApi() builds
      // ParseApiMatches, which receives the feed provider itself and a Lazy of TeamWatcher without
      // calling either. TeamWatcher (id 5) calls get on the user repository only once that Lazy is
      // used. If ParseApiMatches took a FeedRepository instance, building FeedRepository would
      // need itself.
      DelegateFactory.setDelegate(provideUserRepositoryProvider, DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 3)));
      this.notificationsWatcherProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsWatcher>(singletonCImpl, 8));
      // NotificationsRepository (id 7) pulls NotificationsWatcher (id 8), which pulls the user
      // repository, so the first notifications request may also build user and feed repositories.
      this.provideNotificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsRepository>(singletonCImpl, 7));
      this.provideSimpleCacheProvider = DoubleCheck.provider(new SwitchingProvider<SimpleCache>(singletonCImpl, 9));
      this.provideUserAgentProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 11));
      this.provideHttpDataSourceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<HttpDataSource.Factory>(singletonCImpl, 10));
      this.firestoreApiProvider = DoubleCheck.provider(new SwitchingProvider<FirestoreApi>(singletonCImpl, 13));
      this.chatWatcherProvider = DoubleCheck.provider(new SwitchingProvider<ChatWatcher>(singletonCImpl, 14));
      // ChatRepository (id 12) pulls FirestoreApi (13) and ChatWatcher (14), and ChatWatcher pulls
      // the same FirestoreApi, so the first chat request builds three objects.
      this.provideChatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(singletonCImpl, 12));
      this.provideCountryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CountryRepository>(singletonCImpl, 15));
      this.provideAppConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigManagerImpl>(singletonCImpl, 16));
      this.provideSupportEmailHelperProvider = DoubleCheck.provider(new SwitchingProvider<SupportEmailHelper>(singletonCImpl, 17));
      this.provideNetworkStatusRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NetworkStatusRepository>(singletonCImpl, 18));
      this.provideOnboardingProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingProfileRepository>(singletonCImpl, 19));
    }

    /**
     * Returns an empty set, meaning no module contributes a value to this flag. Hilt reads the set
     * to choose how fragments report their context, and an empty set leaves Hilt's default
     * behavior.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a builder for a new retained component; the singleton keeps no reference
      // to it.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectParseApplication(ParseApplication parseApplication) {
      injectParseApplication2(parseApplication);
    }

    @CanIgnoreReturnValue
    private ParseApplication injectParseApplication2(ParseApplication instance) {
      // ForegroundObserver is created with new on each injection and is not shared with anything
      // else in the graph.
      ParseApplication_MembersInjector.injectForegroundObserver(instance, new ForegroundObserver());
      // The evictor and database provider come from memoized providers, so every ParseApplication
      // injected here, including those made by parseApplication(), receives the same two objects.
      ParseApplication_MembersInjector.injectEvictor(instance, provideLeastRecentlyUsedCacheEvictorProvider.get());
      ParseApplication_MembersInjector.injectDatabaseProvider(instance, provideDatabaseProvider.get());
      return instance;
    }

    /**
     * Builds a full ParseApi per call. One call constructs three ParseApiUser objects (one inside
     * parseApiMatches, one passed directly, one inside parseApiNotifications), one UserPreferences
     * through parseApiRelations, and a new ParseApiChat and ParseApiSignUp. Ids 3, 4, 7, 12 and 15
     * each call this, so those repositories hold separate ParseApi instances.
     */
    private ParseApi parseApi() {
      return new ParseApi(parseApiMatches(), new ParseApiChat(), parseApiUser(), new ParseApiSignUp(), parseApiRelations(), parseApiNotifications());
    }

    private ParseApiMatches parseApiMatches() {
      // Takes the feed repository provider and a Lazy team watcher rather than instances. These
      // deferred links keep the feed, user and team cycle from being entered while objects are
      // still being constructed.
      return new ParseApiMatches(parseApiUser(), provideFeedRepositoryProvider, DoubleCheck.lazy(teamWatcherProvider), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ParseApiUser parseApiUser() {
      // The image downloader comes from the repository module per call, so each ParseApiUser gets
      // its own reference from that factory.
      return new ParseApiUser(RepositoryModule_ProvidesImageDownloaderFactory.providesImageDownloader(repositoryModule), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private UserPreferences userPreferences() {
      return new UserPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ParseApiRelations parseApiRelations() {
      // The preferences passed here are created just for this ParseApiRelations.
      return new ParseApiRelations(userPreferences());
    }

    private ParseApiNotifications parseApiNotifications() {
      return new ParseApiNotifications(parseApiUser());
    }

    /**
     * Each call asks the coroutine scope provider for an application scope, passing a
     * ParseApplication built by parseApplication(). Callers are TeamWatcher, NotificationsWatcher,
     * ChatWatcher, NetworkStatusRepository, OnboardingProfileRepository, OnboardingViewModel and
     * SettingsViewModel.
     */
    private CoroutineScope coroutineScope() {
      return CoroutineScopeProvider_ProvidesApplicationScopeFactory.providesApplicationScope(coroutineScopeProvider, parseApplication());
    }

    /**
     * Creates an instance through ParseApplication_Factory and runs the same member injection as
     * injectParseApplication. It gets a new ForegroundObserver and the shared evictor and database
     * provider.
     */
    private ParseApplication parseApplication() {
      return injectParseApplication2(ParseApplication_Factory.newInstance());
    }

    /**
     * Called only from SwitchingProvider case 2, whose DoubleCheck wrapper means this runs at most
     * once per component.
     */
    private ApplicationActionsImpl applicationActionsImpl() {
      return new ApplicationActionsImpl(parseApplication());
    }

    /**
     * A new FeedCache per call over the application context; FeedRepository is memoized, so in
     * practice one is built.
     */
    private FeedCache feedCache() {
      return new FeedCache(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Computed per call from the application module and context. It is called only when
     * FirestoreApi (id 13) is built, which DoubleCheck limits to once.
     */
    private String chatCollectionNameQualifierString() {
      return ApplicationModule_ProvideChatCollectionNameFactory.provideChatCollectionName(applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds one singleton binding by id. Every id is wrapped in SingleCheck or DoubleCheck in
     * initialize, so each branch normally runs once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor 
          // The evictor needs only the ExoPlayer module, with no context.
          return (T) ExoPlayerCache_ProvideLeastRecentlyUsedCacheEvictorFactory.provideLeastRecentlyUsedCacheEvictor(singletonCImpl.exoPlayerCache);

          case 1: // com.google.android.exoplayer2.database.DatabaseProvider 
          // The database provider is built with the application context; ParseApplication receives
          // it through member injection.
          return (T) ExoPlayerCache_ProvideDatabaseProviderFactory.provideDatabaseProvider(singletonCImpl.exoPlayerCache, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.pelreza.ui.ApplicationActions 
          // The module binds the ApplicationActions interface to ApplicationActionsImpl, which is
          // built here and wraps a ParseApplication from parseApplication().
          return (T) ApplicationModule_ProvideApplicationActionsFactory.provideApplicationActions(singletonCImpl.applicationModule, singletonCImpl.applicationActionsImpl());

          case 3: // com.pelreza.data.repository.UserRepository 
          // Takes six arguments. The feed repository and FirebaseLogin are resolved immediately;
          // the team watcher is wrapped in DoubleCheck.lazy, so building UserRepository does not
          // require TeamWatcher to exist yet.
          return (T) new UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFeedRepositoryProvider.get(), singletonCImpl.parseApi(), singletonCImpl.provideFirebaseLoginProvider.get(), singletonCImpl.userPreferences(), DoubleCheck.lazy(singletonCImpl.teamWatcherProvider));

          case 4: // com.pelreza.data.repository.FeedRepository 
          // Needs no user repository directly; its ParseApi and FeedCache are new objects built
          // for this construction.
          return (T) new FeedRepository(singletonCImpl.parseApi(), singletonCImpl.feedCache());

          case 5: // com.pelreza.data.watchers.TeamWatcher 
          // Takes the finished UserRepository and its own ParseApiRelations. It is built only when
          // some Lazy wrapping teamWatcherProvider first calls get.
          return (T) new TeamWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.coroutineScope(), singletonCImpl.parseApiRelations());

          case 6: // com.pelreza.data.login.FirebaseLogin 
          // FirebaseLogin has no dependencies; DoubleCheck makes it one shared instance.
          return (T) new FirebaseLogin();

          case 7: // com.pelreza.data.repository.NotificationsRepository 
          // The watcher comes from a DoubleCheck provider, so this repository and
          // NotificationsWatcher are paired one to one.
          return (T) new NotificationsRepository(singletonCImpl.parseApi(), singletonCImpl.notificationsWatcherProvider.get());

          case 8: // com.pelreza.data.watchers.NotificationsWatcher 
          // Needs the user repository and a scope from coroutineScope(), plus its own
          // ParseApiNotifications.
          return (T) new NotificationsWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.coroutineScope(), singletonCImpl.parseApiNotifications());

          case 9: // com.google.android.exoplayer2.upstream.cache.SimpleCache 
          // Provided by ApplicationModule rather than the ExoPlayer module. DoubleCheck keeps it
          // single, and every activity's CacheDataSource.Factory shares it.
          return (T) ApplicationModule_ProvideSimpleCacheFactory.provideSimpleCache(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.google.android.exoplayer2.upstream.HttpDataSource.Factory 
          // Reads the user agent (id 11), so building the HTTP factory also builds the user agent
          // string on first use.
          return (T) ExoPlayerCache_ProvideHttpDataSourceFactoryFactory.provideHttpDataSourceFactory(singletonCImpl.exoPlayerCache, singletonCImpl.provideUserAgentProvider.get());

          case 11: // java.lang.String 
          // The user agent string is computed once from the context and then memoized.
          return (T) ExoPlayerCache_ProvideUserAgentFactory.provideUserAgent(singletonCImpl.exoPlayerCache, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.pelreza.data.repository.ChatRepository 
          // ChatRepository and ChatWatcher (id 14) receive the same FirestoreApi instance, because
          // id 13 is DoubleCheck-wrapped.
          return (T) new ChatRepository(singletonCImpl.parseApi(), singletonCImpl.firestoreApiProvider.get(), singletonCImpl.chatWatcherProvider.get());

          case 13: // com.pelreza.data.api.firestore.FirestoreApi 
          // Gets its collection name from chatCollectionNameQualifierString(), which is resolved
          // from the application module and context.
          return (T) new FirestoreApi(singletonCImpl.chatCollectionNameQualifierString());

          case 14: // com.pelreza.data.watchers.ChatWatcher 
          // Receives its own ParseApiMatches and ParseApiUser rather than reusing those inside any
          // ParseApi, along with the shared user repository and FirestoreApi.
          return (T) new ChatWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.coroutineScope(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.parseApiMatches(), singletonCImpl.parseApiUser(), singletonCImpl.firestoreApiProvider.get());

          case 15: // com.pelreza.data.repository.CountryRepository 
          // Built over its own ParseApi; shared through DoubleCheck by the onboarding and
          // chat-related view models that take it.
          return (T) new CountryRepository(singletonCImpl.parseApi());

          case 16: // com.evvivan.wingman.manager.AppConfigManagerImpl 
          // Has no dependencies; the single instance is shared by FeedViewModel and
          // OnboardingProfileRepository.
          return (T) new AppConfigManagerImpl();

          case 17: // com.pelreza.ui.utils.SupportEmailHelper 
          // Takes the application context and the shared user repository.
          return (T) new SupportEmailHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserRepositoryProvider.get());

          case 18: // com.pelreza.data.connectivity.NetworkStatusRepository 
          // The main dispatcher comes from a static factory, and the scope from coroutineScope().
          return (T) new NetworkStatusRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), CoroutineDispatcherProvider_ProvidesMainDispatcherFactory.providesMainDispatcher(), singletonCImpl.coroutineScope());

          case 19: // com.pelreza.data.repository.OnboardingProfileRepository 
          // Combines the context, a scope from coroutineScope() and the shared
          // AppConfigManagerImpl.
          return (T) new OnboardingProfileRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.coroutineScope(), singletonCImpl.provideAppConfigManagerProvider.get());

          // An id outside 0 to 19 has no branch and fails at once with an AssertionError carrying
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
