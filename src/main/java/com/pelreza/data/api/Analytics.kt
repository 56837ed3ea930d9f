/*
 * Holds the fixed event-name strings sent with analytics reports, grouped loosely by feature such
 * as onboarding and phone login. Callers refer to the Kotlin constant, so a constant can be
 * renamed freely, but changing a string value changes the event name itself.
 */
package com.pelreza.data.api

/**
 * Values are compile-time constants, so they are inlined at every use site. They follow no single
 * naming pattern: most are lower camel case, some carry an onboarding_ or phoneLogin prefix, and a
 * few use capitals or underscores.
 */
object Analytics {
    const val ADD_MORE_FRIENDS = "oop_AddMoreSingleFriends"
    const val LIKE_PRESSED = "likePressed"
    const val NEW_NUDGE = "newNudge"
    const val CAMERA_PERMISSION_NOT_GRANTED = "cameraRoll_permissionNotGranted"
    const val ASK_WINGMAN_A_QUESTION = "askWingmanAQuestion"
    const val CREATE_INVITES = "createInvites"
    const val PRE_CHAT_STARTED = "preChatStarted"
    const val INTRODUCE_PRESSED = "introducePressed"
    const val ADD_PICTURE_BY_WINGMAN_TOP_TIP_CARD_SHOWN = "addPictureByWingmanTopTipShown"
    const val START_AB = "startAB"
    const val TAPPED_PROFILE_NOTIFICATION = "tappedProfileNotification"
    const val WINGMAN_ADDED_PHOTO_OF_SINGLE = "wingmanAddedPhotoOfSingle"
    const val ASK_SINGLE_A_QUESTION = "askSingleAQuestion"
    const val ACCEPTED_RELATION = "acceptedRelation"
    const val FIRST_HOME = "firstHome"
    const val DID_PRESS_DONT_KNOW_YET = "didPressDontKnowYet"
    const val LOCATION_PERMISSION = "Location_Permission"
    /**
     * The only value ending in a hyphen; the string is used exactly as written, so the trailing
     * character is part of it.
     */
    const val CHAT_N = "Chat-"
    const val DELETE_ACCOUNT = "deleteAccount"
    const val LOG_OUT = "logOut"
    const val SHAKE_TO_UNDO = "shakeToUndo"
    const val HOW_TO_USE = "HelpHowTo"
    const val PRIVACY_POLICY = "Policy"

    // Onboarding
    const val ONBOARDING_GET_STARTED = "onboarding_getStarted"
    const val ONBOARDING_PICKED_SHOW_ME = "onboarding_pickedShowMe"
    const val ONBOARDING_PICKED_I_AM = "onboarding_pickedIAm"
    /**
     * Grouped with the onboarding events, but its value has no onboarding_ prefix, so filtering
     * events by that prefix will miss it.
     */
    const val ONBOARDING_TAP_LOG_IN = "tapLogIn"
    const val ONBOARDING_PICKED_FRIEND = "onboarding_pickedFriend"
    const val ONBOARDING_PICKED_SELF = "onboarding_pickedSelf"
    const val ONBOARDING_PICKED_USE_MY_LOCATION = "onboarding_pickedUseMyLocation"
    const val ONBOARDING_SET_AGE = "onboarding_setAge"
    const val ONBOARDING_SET_DISTANCE = "onboarding_setDistance"
    const val ONBOARDING_LOCATION_GRANTED = "onboarding_locationGranted"
    const val ONBOARDING_LOCATION_NOT_GRANTED = "onboarding_locationNotGranted"
    const val ONBOARDING_PRESSED_NEXT = "onboarding_pressedNext"
    const val ONBOARDING_PRESSED_BACK = "onboarding_pressedBack"
    const val ONBOARDING_ACCEPT_INVITE = "onboarding_acceptAnInvite"

    const val PROVIDER_ALREADY_LINKED = "providerAlreadyLinked"
    const val FB_LOGIN_AUTO_CONTINUE_TO_PHONE_VERIFICATION =
        "fbLoginAutoContinueToPhoneVerification"

    const val PHONE_LOGIN_BUTTON_PRESSED = "phoneLoginButtonPressed"
    const val PHONE_LOGIN_SWITCH_TO_CODE_ENTRY = "phoneLoginSwitchToCodeEntry"
    const val PHONE_LOGIN_BACK_FROM_VERIFY_CODE = "phoneLoginBackFromVerifyCode"
    const val PHONE_LOGIN_BACK_FROM_ENTER_NUMBER = "phoneLoginBackFromEnterNumber"
    const val PHONE_LOGIN_NUMBER_ENTRY_PRESSED_NEXT = "phoneLoginNumberEntryPressedNext"

    /**
     * The constant name drops the phone-login prefix that its value keeps.
     */
    const val SHOW_COUNTRY_CODE_PICKER = "phoneLoginShowCountryCodePicker"
    const val PHONE_LOGIN_PRESSED_RESEND_CODE = "phoneLoginPressedResendCode"
    const val PHONE_LOGIN_TYPED_6_DIGIT_CODE = "phoneLoginTyped6DigitCode"
}
