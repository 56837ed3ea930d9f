/*
 * Picks the screen to open by running checks in a fixed order, and each check can return early, so
 * earlier checks win. The order is: minimum app version, the wingman_team route, whether the user
 * loads, phone number, age for singles, outstanding invites, and finally the initial mode, team
 * and info completeness. The answer is a NavigationResult wrapping a Screen or extra data such as
 * an update message or invite info.
 */
package com.pelreza.ui.onboarding

import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.UserMode
import com.pelreza.domain.model.toInviteInfo
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import timber.log.Timber

class OnBoardingFlow(private val userRepository: UserRepository) {

    /**
     * The route is looked at only after the version check, so an outdated app gets MinVersion even
     * when the wingman team route is given.
     */
    suspend fun findNextScreen(route: String? = null): NavigationResult {
        // Check minimum app version
        val config = userRepository.getGlobalConfig()
        if (!config.aboveMinVersion) {
            return NavigationResult.MinVersion(config.updateMessage)
        }

        if (!route.isNullOrBlank()) {
            if (route == ROUTE_WINGMAN_TEAM) return NavigationResult.Generic(Screen.INVITE_FRIEND)
        }

        // Any failure to load the user is logged as a warning and sends the user to onboarding
        // instead of being thrown to the caller.
        val user = try {
            userRepository.getUser()
        } catch (exception: Exception) {
            Timber.w(exception)
            return NavigationResult.Generic(Screen.ONBOARDING)
        }

        // If no phone then onboarding
        if (user.phoneNumber.isEmpty()) {
            return NavigationResult.Generic(Screen.ONBOARDING)
        }

        // If basic info not completed
        if (user.age == null || user.age == 0) {
            if (user.states.isSingle) {
                return NavigationResult.Generic(Screen.COMPLETE_BASIC_INFO)
            }
        }

        // Check outstanding invites
        val outstanding = userRepository.getOutstandingInvites()
        if (outstanding.isNotEmpty()) {
            return NavigationResult.ReceiveInvite(
                Screen.INVITE_RECEIVED,
                outstanding.first().toInviteInfo(userRepository.getUser(cached = true))
            )
        }

        val initialMode = userRepository.getInitialMode()
        val team = userRepository.getTeam(cached = true)

        // Onboarding is chosen only when both hold: the mode is Unknown and the team is empty. An
        // Unknown mode with a non-empty team still takes the else branch.
        val result: NavigationResult = if (initialMode == UserMode.Unknown && team.isEmpty()) {
            NavigationResult.Generic(Screen.ONBOARDING)
        } else {
            // Wingmen don't need basic info to reach home
            if (initialMode.isWingmanOrBoth) {
                NavigationResult.Generic(if (user.hasMandatoryInfo()) Screen.HOME else Screen.CREATE_ACCOUNT)
            } else {
                // Other modes need both mandatory and basic info to reach HOME; with mandatory
                // info alone they go to ONBOARDING.
                NavigationResult.Generic(
                    if (!user.hasMandatoryInfo()) {
                        Screen.CREATE_ACCOUNT
                    } else if (user.hasBasicInfo()) Screen.HOME else Screen.ONBOARDING
                )
            }
        }

        return result
    }
}
