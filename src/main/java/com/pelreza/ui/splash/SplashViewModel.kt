/*
 * Decides which screen follows the splash screen and returns the choice as a flow of
 * NavigationResult. It first tries to load countries, then asks an OnBoardingFlow built on the
 * same UserRepository for the next screen. Onboarding and minimum-version results are emitted
 * once. Invite results choose onboarding or home from the current user. Any other result waits on
 * the live team. A failure while deciding logs the user out and routes to onboarding.
 */
package com.pelreza.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.pelreza.data.repository.CountryRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.onboarding.OnBoardingFlow
import com.pelreza.ui.onboarding.phone_auth.PhoneAuthActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber

/**
 * ViewModel for the splash screen.
 */
class SplashViewModel @Inject constructor(
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val onBoardingFlow = OnBoardingFlow(userRepository)

    /** Determines the screen to navigate to after the splash screen. */
    suspend fun getNextScreen(): Flow<NavigationResult> {
        // Fetch countries beforehand
        try {
            // A failure to fetch countries does not block navigation; it is caught and logged as a
            // warning.
            countryRepository.getCountries()
        } catch (e: Exception) {
            Timber.w(e)
            PhoneAuthActivity.countryCodes
        }

        return try {
            val navigationResult = onBoardingFlow.findNextScreen()

            // These results pass through unchanged as a single-value flow.
            if (navigationResult.screen == Screen.ONBOARDING || navigationResult is NavigationResult.MinVersion) {
                flowOf(navigationResult)
            } else if (navigationResult.screen == Screen.INVITE_RECEIVED) {
                with(userRepository.getCurrentUser()) {
                    // Only a non-null user with an empty id clears the cache and goes to
                    // onboarding. A null user gives null, not true, so it goes to HOME.
                    if (this?.id?.isEmpty() == true) {
                        userRepository.clearLocalUserCache()
                        flowOf(NavigationResult.Generic(Screen.ONBOARDING))
                    } else {
                        flowOf(NavigationResult.Generic(Screen.HOME))
                    }
                }
            } else {
                // mapLatest re-evaluates on each live-team emission. A non-success value yields
                // SPLASH, so the caller stays put. A later Success then emits the original result.
                userRepository.getLiveTeam().asFlow().mapLatest {
                    if (it is WatcherResult.Success) navigationResult else NavigationResult.Generic(
                        Screen.SPLASH
                    )
                }
            }
        } catch (e: Exception) {
            // This catch covers only failures while the result is being built. Errors raised
            // later, while the returned flow is collected, reach the collector instead.
            userRepository.logout()
            flowOf(NavigationResult.Generic(Screen.ONBOARDING))
        }
    }

    suspend fun logout() {
        userRepository.logout()
    }

    suspend fun getUser() = userRepository.getUser()

    suspend fun getTeam() = userRepository.getTeam(false)
}
