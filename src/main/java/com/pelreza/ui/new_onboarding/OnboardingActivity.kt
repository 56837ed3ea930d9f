/*
 * Hosts the onboarding flow in a Compose activity: it gets the view model through Hilt, then hands
 * MainScreen a media-picker intent factory, a navigator and that view model. MainScreen works out
 * the start route from the view model's onboarding state and the collected user. With no route it
 * asks the navigator to open home; otherwise it builds a NavHost whose screens all share one
 * controller and one view model. calculateNextDestination holds the rules that pick which
 * onboarding step is still pending.
 */
package com.pelreza.ui.new_onboarding

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelreza.common.compose.theme.WingmanTheme
import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.screens.edit_profile.VideoLengthFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    /**
     * Assigned inside the setContent lambda, so reading it before the first composition throws.
     */
    lateinit var onboardingViewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WingmanTheme {
                // Resolved once at activity level and passed down explicitly, so every destination
                // below works on the same instance.
                onboardingViewModel = hiltViewModel()
                Surface(color = MaterialTheme.colors.surface) {
                    MainScreen(::getMatisseIntent, OnboardingNavigator(this), onboardingViewModel)
                }
            }
        }
    }

    /**
     * The builder chain's return value is unused, so these settings reach the picker only as state
     * the library keeps; the returned intent targets MatisseActivity directly and the caller must
     * launch it.
     */
    fun getMatisseIntent(): Intent {
        // Masks uiMode to its night bits; for example, a uiMode combining UI_MODE_TYPE_NORMAL and
        // UI_MODE_NIGHT_YES still equals UI_MODE_NIGHT_YES after masking, which selects the dark
        // theme.
        val dark = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        Matisse.from(this)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(
                if (dark) R.style.Wingman_Matisse_Dark
                else R.style.Wingman_Matisse_Light
            )
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine())
        return Intent(this, MatisseActivity::class.java)
    }
}

@Composable
fun MainScreen(
    getMatisseIntent: () -> Intent,
    onboardingNavigator: OnboardingNavigator,
    onboardingViewModel: OnboardingViewModel
) {
    val controller = rememberNavController()
    // Starts as User.EMPTY until the flow emits, so the first composition treats the user as
    // absent.
    val user: User by onboardingViewModel.getUser().collectAsState(initial = User.EMPTY)
    // Reads both onboardingState and user, so the start route is recomputed when either changes.
    val startDestination = derivedStateOf {
        val onboardingState = onboardingViewModel.onboardingState.value

        val navigationDestination =
            onboardingState.calculateNextDestination(user != User.EMPTY)?.route
        // When no step is pending, any non-default state still routes to UploadData; for example,
        // a wingman with invite, profile, account and user all done lands there.
        navigationDestination ?: if (onboardingState == OnboardingState()) {
            // Empty state: no start destination, open home instead
            null
        } else {
            OnboardingNavigation.UploadData.route
        }
    }

    if (startDestination.value == null) {
        // Keyed on a constant, so openHome runs once each time this branch enters composition, not
        // on every recomposition.
        LaunchedEffect(true) {
            onboardingNavigator.openHome()
        }
    } else {
        // Every destination gets the same controller and view model; only CreateAccount gets the
        // picker intent factory, and only four screens get the navigator.
        NavHost(
            navController = controller, startDestination = startDestination.value!!
        ) {
            composable(route = OnboardingNavigation.Onboarding.route) {
                OnboardingScreen(controller, onboardingViewModel)
            }
            composable(route = OnboardingNavigation.CreateAccount.route) {
                CreateAccountScreen(getMatisseIntent, controller, onboardingViewModel, onboardingNavigator)
            }
            composable(route = OnboardingNavigation.InviteUser.route) {
                InviteUserScreen(controller, onboardingViewModel)
            }
            composable(route = OnboardingNavigation.CheckForInvite.route) {
                CheckForInviteScreen(
                    controller, onboardingNavigator, onboardingViewModel
                )
            }
            composable(route = OnboardingNavigation.AcceptInvite.route) {
                AcceptInviteScreen(controller, onboardingViewModel)
            }
            composable(route = OnboardingNavigation.PhoneAuth.route) {
                PhoneAuthScreen(controller, onboardingViewModel, onboardingNavigator = onboardingNavigator)
            }
            composable(route = OnboardingNavigation.CompleteBasicInfo.route) {
                CompleteBasicInfoScreen(controller, onboardingViewModel)
            }
            composable(route = OnboardingNavigation.CompleteWingmanProfile.route) {
                CompleteWingmanProfileScreen(controller, onboardingViewModel)
            }
            composable(route = OnboardingNavigation.CompleteSingleProfile.route) {
                CompleteSingleProfileScreen(controller, onboardingViewModel)
            }
            composable(route = OnboardingNavigation.UploadData.route) {
                UploadDataScreen(onboardingNavigator, onboardingViewModel)
            }
        }
    }
}

/**
 * The idea here is you give it your current state and it will return your next destination,
 * or null when there is nothing left to do.
 */
fun OnboardingState.calculateNextDestination(
    userExists: Boolean
) = if (inviteFromLink != null) {
    // Checks run in step order; for example, an invite already shown with an existing user but no
    // created account yields CreateAccount.
    when {
        !hasInviteBeenShown() -> OnboardingNavigation.AcceptInvite
        !userExists -> OnboardingNavigation.PhoneAuth
        !hasCompletedCreateAccount() -> OnboardingNavigation.CreateAccount
        !hasCompletedOnboarding() -> OnboardingNavigation.CompleteBasicInfo
        else -> null
    }
} else {
    // A looked-up invite counts only once a user exists; without a user, the flow falls through to
    // the general branch below.
    if (inviteFromLookup != null && userExists) {
        when {
            !hasInviteBeenShown() -> OnboardingNavigation.AcceptInvite
            // The == true and == false tests exclude null, so with isWingman null these profile
            // and basic-info steps are skipped and only account creation is checked.
            !hasCompletedWingmanProfile() && isWingman == true -> OnboardingNavigation.CompleteWingmanProfile
            !hasCompletedSingleFriendProfile() && isWingman == false -> OnboardingNavigation.CompleteSingleProfile
            !hasCompletedBasicInfo() && isWingman == false -> OnboardingNavigation.CompleteBasicInfo

            !hasCompletedCreateAccount() -> OnboardingNavigation.CreateAccount
            else -> null
        }
    } else {
        // A missing role also restarts at Onboarding, which is what lets the non-null assertion on
        // isWingman below hold.
        if (!hasCompletedOnboarding() || isWingman == null) {
            OnboardingNavigation.Onboarding
        } else if (isWingman!!) {
            // Wingmen invite someone and build their profile before creating an account and
            // passing phone auth.
            when {
                !hasCompletedInvite() -> OnboardingNavigation.InviteUser
                !hasCompletedWingmanProfile() -> OnboardingNavigation.CompleteWingmanProfile
                !hasCompletedCreateAccount() -> OnboardingNavigation.CreateAccount
                !userExists -> OnboardingNavigation.PhoneAuth
                else -> null
            }
        } else {
            // Singles create the account before inviting, and this branch never routes to a
            // profile step.
            when {
                !hasCompletedCreateAccount() -> OnboardingNavigation.CreateAccount
                !hasCompletedInvite() -> OnboardingNavigation.InviteUser
                !userExists -> OnboardingNavigation.PhoneAuth
                else -> null
            }
        }
    }

}
