/*
 * Declares the Dagger component tree Hilt uses for the application: a singleton root, an
 * activity-retained child, then activity, fragment and view components, plus view-model and
 * service components. Each nested abstract class is one component. Its modules list the bindings
 * it adds, and the interfaces it implements are the inject methods and entry points Dagger must
 * fill in. The builder modules at the bottom link each parent to a child by binding the child's
 * Builder to Hilt's builder type, so Hilt's component managers can ask a parent for a builder
 * without knowing these classes. A child sees every binding of its ancestors, but a scoped
 * instance lives only as long as the component that owns that scope, and children can only be
 * built through an existing parent.
 */
package com.evvivan.wingman.connection;

import com.evvivan.wingman.hilt.ApplicationModule;
import com.evvivan.wingman.hilt.CoroutineScopeProvider;
import com.evvivan.wingman.hilt.ManagerModule;
import com.evvivan.wingman.notifications.WingmanPushNotificationsService_GeneratedInjector;
import com.pelreza.data.hilt.CoroutineDispatcherProvider;
import com.pelreza.data.hilt.RepositoryModule;
import com.pelreza.ui.FullscreenActivity_GeneratedInjector;
import com.pelreza.ui.components.dialog.PhoneNumberPickerFragment_GeneratedInjector;
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenActivity_GeneratedInjector;
import com.pelreza.ui.generic.confirmation_screen.ConfirmationScreenViewModel_HiltModules;
import com.pelreza.ui.generic.connectivity.NetworkStateViewModel_HiltModules;
import com.pelreza.ui.generic.contact_list.ContactListViewModel_HiltModules;
import com.pelreza.ui.hilt.ViewModelModule;
import com.pelreza.ui.home.HomeActivity_GeneratedInjector;
import com.pelreza.ui.home.HomeViewModel_HiltModules;
import com.pelreza.ui.home.feed.FeedFragment_GeneratedInjector;
import com.pelreza.ui.home.feed.FeedViewModel_HiltModules;
import com.pelreza.ui.home.report.ReportFragment_GeneratedInjector;
import com.pelreza.ui.home.report.ReportViewModel_HiltModules;
import com.pelreza.ui.home.single_liked.SingleLikedViewModel_HiltModules;
import com.pelreza.ui.home.wingman_screens.MatchSentActivity_GeneratedInjector;
import com.pelreza.ui.new_onboarding.OnboardingActivity_GeneratedInjector;
import com.pelreza.ui.new_onboarding.OnboardingViewModel_HiltModules;
import com.pelreza.ui.new_onboarding.PhoneAuthViewModel_HiltModules;
import com.pelreza.ui.notifications.EditPhotosActivity_GeneratedInjector;
import com.pelreza.ui.notifications.WingmanAddedSinglePhotoViewModel_HiltModules;
import com.pelreza.ui.notifications.match.MatchNotificationViewModel_HiltModules;
import com.pelreza.ui.notifications.match_request.MatchRequestViewModel_HiltModules;
import com.pelreza.ui.notifications.more_than3_notifications.MoreThan3NotificationsActivity_GeneratedInjector;
import com.pelreza.ui.notifications.new_wingman.NewWingmanNotificationActivity_GeneratedInjector;
import com.pelreza.ui.notifications.new_wingman.WingmanNotificationActivityViewModel_HiltModules;
import com.pelreza.ui.onboarding.approve_wingman.ApproveWingmanViewModel_HiltModules;
import com.pelreza.ui.onboarding.choose_friend.ChooseFriendViewModel_HiltModules;
import com.pelreza.ui.onboarding.complete_basic_info.CompleteBasicInfoViewModel_HiltModules;
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileViewModel_HiltModules;
import com.pelreza.ui.onboarding.create_account.CreateAccountActivity_GeneratedInjector;
import com.pelreza.ui.onboarding.create_account.CreateAccountViewModel_HiltModules;
import com.pelreza.ui.onboarding.phone_auth.AuthViewModel_HiltModules;
import com.pelreza.ui.onboarding.phone_auth.PhoneAuthActivity_GeneratedInjector;
import com.pelreza.ui.onboarding.phone_auth.PhoneSignupFragment_GeneratedInjector;
import com.pelreza.ui.onboarding.phone_auth.PhoneSignupViewModel_HiltModules;
import com.pelreza.ui.onboarding.receive_invite.ReceiveInviteViewModel_HiltModules;
import com.pelreza.ui.screens.activity.ActivityViewModel_HiltModules;
import com.pelreza.ui.screens.activity.ChatsFragment_GeneratedInjector;
import com.pelreza.ui.screens.activity.NotificationsFragment_GeneratedInjector;
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsViewModel_HiltModules;
import com.pelreza.ui.screens.chat.ChatViewModel_HiltModules;
import com.pelreza.ui.screens.countdown.CountDownFragment_GeneratedInjector;
import com.pelreza.ui.screens.countdown.CountDownViewModel_HiltModules;
import com.pelreza.ui.screens.dev_screen.DevScreenActivity_GeneratedInjector;
import com.pelreza.ui.screens.dev_screen.DevViewModel_HiltModules;
import com.pelreza.ui.screens.edit_profile.EditProfileFragment_GeneratedInjector;
import com.pelreza.ui.screens.edit_profile.EditProfileViewModel_HiltModules;
import com.pelreza.ui.screens.help.AccountOptionsFragment_GeneratedInjector;
import com.pelreza.ui.screens.help.AccountOptionsViewModel_HiltModules;
import com.pelreza.ui.screens.menu.MenuViewModel_HiltModules;
import com.pelreza.ui.screens.profile.ProfileFragment_GeneratedInjector;
import com.pelreza.ui.screens.profile.ProfileViewModel_HiltModules;
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceFragment_GeneratedInjector;
import com.pelreza.ui.screens.profile.chat_introduce.ChatIntroduceViewModel_HiltModules;
import com.pelreza.ui.screens.settings.SettingsFragment_GeneratedInjector;
import com.pelreza.ui.screens.settings.SettingsViewModel_HiltModules;
import com.pelreza.ui.screens.single_profile_not_approved.SingleProfileNotYetApprovedViewModel_HiltModules;
import com.pelreza.ui.screens.wingman_team.WingmanTeamFragment_GeneratedInjector;
import com.pelreza.ui.screens.wingman_team.WingmanTeamViewModel_HiltModules;
import com.pelreza.ui.splash.SplashActivity_GeneratedInjector;
import com.pelreza.ui.splash.SplashViewModel_HiltModules;
import com.pelreza.ui.utils.ExoPlayerCache;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class ParseApplication_HiltComponents {
  /**
   * Private because the class only groups the nested component types and is never instantiated.
   */
  private ParseApplication_HiltComponents() {
  }

  /**
   * Lives across configuration changes of one activity (ActivityRetainedScoped), so anything
   * scoped here survives rotation while ActivityC instances are rebuilt. ActivityCBuilderModule
   * and ViewModelCBuilderModule make ActivityC and ViewModelC its children, so view models and
   * activities can share the same retained-scoped objects. Every view model with a KeyModule here
   * also has a BindsModule in ViewModelC, and the two lists name the same view models. Adding a
   * view model to only one list breaks that pairing.
   */
  @Subcomponent(modules = {
      AccountOptionsViewModel_HiltModules.KeyModule.class,
      ActivityViewModel_HiltModules.KeyModule.class,
      ApproveWingmanViewModel_HiltModules.KeyModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      BinaryQuestionsViewModel_HiltModules.KeyModule.class,
      ChatIntroduceViewModel_HiltModules.KeyModule.class,
      ChatViewModel_HiltModules.KeyModule.class,
      ChooseFriendViewModel_HiltModules.KeyModule.class,
      CompleteBasicInfoViewModel_HiltModules.KeyModule.class,
      CompleteSingleFriendProfileViewModel_HiltModules.KeyModule.class,
      ConfirmationScreenViewModel_HiltModules.KeyModule.class,
      ContactListViewModel_HiltModules.KeyModule.class,
      CountDownViewModel_HiltModules.KeyModule.class,
      CreateAccountViewModel_HiltModules.KeyModule.class,
      DevViewModel_HiltModules.KeyModule.class,
      EditProfileViewModel_HiltModules.KeyModule.class,
      FeedViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      MatchNotificationViewModel_HiltModules.KeyModule.class,
      MatchRequestViewModel_HiltModules.KeyModule.class,
      MenuViewModel_HiltModules.KeyModule.class,
      NetworkStateViewModel_HiltModules.KeyModule.class,
      OnboardingViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      PhoneAuthViewModel_HiltModules.KeyModule.class,
      PhoneSignupViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      ReceiveInviteViewModel_HiltModules.KeyModule.class,
      ReportViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      SingleLikedViewModel_HiltModules.KeyModule.class,
      SingleProfileNotYetApprovedViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      ViewModelModule.class,
      WingmanAddedSinglePhotoViewModel_HiltModules.KeyModule.class,
      WingmanNotificationActivityViewModel_HiltModules.KeyModule.class,
      WingmanTeamViewModel_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends Hilt's ActivityRetainedComponentBuilder so ActivityRetainedCBuilderModule can expose
    // it. The retained component manager reaches it through the entry point on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per activity, created under an ActivityRetainedC. Implementing each activity's
   * injector interface adds the method that fills that activity's fields, so an activity whose
   * injector is not listed has no inject method here. FragmentCBuilderModule and
   * ViewCBuilderModule make FragmentC and ViewC its children. The builder entry points let Hilt's
   * managers obtain those child builders, and the view-model factory entry points let an activity
   * fetch its view-model factory.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements FullscreenActivity_GeneratedInjector,
      ConfirmationScreenActivity_GeneratedInjector, HomeActivity_GeneratedInjector,
      MatchSentActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector,
      EditPhotosActivity_GeneratedInjector, MoreThan3NotificationsActivity_GeneratedInjector,
      NewWingmanNotificationActivity_GeneratedInjector, CreateAccountActivity_GeneratedInjector,
      PhoneAuthActivity_GeneratedInjector, DevScreenActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Reached through ActivityComponentBuilderEntryPoint on ActivityRetainedC, so an activity
    // component can only be built inside an existing retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One instance per fragment, created as a child of its host activity's ActivityC, so fragments
   * see activity, retained and singleton bindings. ViewWithFragmentCBuilderModule makes
   * ViewWithFragmentC its child. FragmentEntryPoint lets a fragment obtain its view-model factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements PhoneNumberPickerFragment_GeneratedInjector,
      FeedFragment_GeneratedInjector, ReportFragment_GeneratedInjector, PhoneSignupFragment_GeneratedInjector,
      ChatsFragment_GeneratedInjector, NotificationsFragment_GeneratedInjector, CountDownFragment_GeneratedInjector, EditProfileFragment_GeneratedInjector,
      AccountOptionsFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, ChatIntroduceFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector, WingmanTeamFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Obtained through FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views attached directly to an activity. It declares no modules and no
   * injector interfaces, so it offers only the bindings inherited from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Obtained through ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC, so views created inside a fragment can also use fragment-level bindings,
   * which ViewC cannot.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. Hilt builds one of these for each view model it creates through
   * HiltViewModelFactory. The BindsModule entries contribute the providers for each view model,
   * and ViewModelFactoriesEntryPoint is how the factory reads them back out of this component. The
   * list must stay matched with the KeyModule list in ActivityRetainedC.
   */
  @Subcomponent(modules = {
      AccountOptionsViewModel_HiltModules.BindsModule.class,
      ActivityViewModel_HiltModules.BindsModule.class,
      ApproveWingmanViewModel_HiltModules.BindsModule.class,
      AuthViewModel_HiltModules.BindsModule.class,
      BinaryQuestionsViewModel_HiltModules.BindsModule.class,
      ChatIntroduceViewModel_HiltModules.BindsModule.class,
      ChatViewModel_HiltModules.BindsModule.class,
      ChooseFriendViewModel_HiltModules.BindsModule.class,
      CompleteBasicInfoViewModel_HiltModules.BindsModule.class,
      CompleteSingleFriendProfileViewModel_HiltModules.BindsModule.class,
      ConfirmationScreenViewModel_HiltModules.BindsModule.class,
      ContactListViewModel_HiltModules.BindsModule.class,
      CountDownViewModel_HiltModules.BindsModule.class,
      CreateAccountViewModel_HiltModules.BindsModule.class,
      DevViewModel_HiltModules.BindsModule.class,
      EditProfileViewModel_HiltModules.BindsModule.class,
      FeedViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      MatchNotificationViewModel_HiltModules.BindsModule.class,
      MatchRequestViewModel_HiltModules.BindsModule.class,
      MenuViewModel_HiltModules.BindsModule.class,
      NetworkStateViewModel_HiltModules.BindsModule.class,
      OnboardingViewModel_HiltModules.BindsModule.class,
      PhoneAuthViewModel_HiltModules.BindsModule.class,
      PhoneSignupViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      ReceiveInviteViewModel_HiltModules.BindsModule.class,
      ReportViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      SingleLikedViewModel_HiltModules.BindsModule.class,
      SingleProfileNotYetApprovedViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      WingmanAddedSinglePhotoViewModel_HiltModules.BindsModule.class,
      WingmanNotificationActivityViewModel_HiltModules.BindsModule.class,
      WingmanTeamViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Obtained by HiltViewModelFactory through the binding in ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule, so the push-notification service sees only
   * singleton bindings. No activity or view-model objects are reachable from here.
   */
  @Subcomponent
  public abstract static class ServiceC implements
      WingmanPushNotificationsService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Obtained through ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root of the tree and the only Component; everything else hangs below it.
   * ApplicationContextModule provides the application Context binding. The two builder modules
   * make ActivityRetainedC and ServiceC its direct children, and the remaining modules supply
   * app-wide bindings. Objects marked Singleton are created once per instance of this component.
   * ParseApplication_GeneratedInjector gives the method that injects the application object's
   * fields, which ParseApplication_MembersInjector fills.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,

          ApplicationModule.class,
          CoroutineDispatcherProvider.class,
          CoroutineScopeProvider.class,
          ExoPlayerCache.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,

          ManagerModule.class,

          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ParseApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed in FragmentC. The subcomponents attribute makes ViewWithFragmentC a child of
   * FragmentC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Has no body: Dagger answers requests for ViewWithFragmentComponentBuilder with the child's
     * Builder. This only compiles because each Builder extends the Hilt builder type it is bound
     * to, and the same holds for every bind method below.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child and exposing FragmentC.Builder as
   * FragmentComponentBuilder.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC its child and exposing ViewC.Builder as
   * ViewComponentBuilder.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(
        ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which puts ViewModelC under the retained component rather than
   * under ActivityC.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(
        ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services are built from the root and not from any activity-level
   * component.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(
        ServiceC.Builder builder);
  }
}
