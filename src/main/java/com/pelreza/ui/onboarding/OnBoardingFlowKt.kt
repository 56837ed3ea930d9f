/*
 * Holds the route string that OnBoardingFlow matches to open INVITE_FRIEND.
 */
@file:JvmName("OnBoardingFlowKt")

package com.pelreza.ui.onboarding

const val ROUTE_WINGMAN_TEAM = "wingman_team"
