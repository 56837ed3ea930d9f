/*
 * Holds the string names the app uses to talk to the Parse backend: class names for queries and
 * objects, and cloud function names passed to calls such as ParseCoroutines.callCloudFunction. The
 * values must match the server exactly, so renaming a constant only changes Kotlin code, but
 * changing its string breaks every call that uses it.
 */
package com.pelreza.data.api.parse

object ParseConstants {

    /**
     * The SDK's built-in user class, whose name begins with an underscore, unlike the app's own
     * classes.
     */
    const val PARSE_CLASS_USERS = "_User"
    const val PARSE_CLASS_BINARY_QUESTIONS = "BinaryQuestions"
    const val PARSE_CLASS_BINARY_ANSWERS = "BinaryAnswers"
    /**
     * Class of the photo records written by ParseFileSaver, with photo, user and index fields.
     */
    const val PARSE_CLASS_USER_PHOTOS = "UserPhotos"
    const val PARSE_CLASS_TOP_TIP_CARDS = "TopTips"
    const val PARSE_CLASS_NOTIFICATIONS = "Notifications"
    const val PARSE_CLASS_PENDING_USERS = "PendingUsers"
    const val PARSE_CLASS_PENDING_WINGMANS = "PendingWingmans"
    const val PARSE_CLASS_WINGMAN_RELATIONS = "WingmanRelations"
    /**
     * The constant name and the class string differ, because the class is stored on the server as
     * CountryCode.
     */
    const val PARSE_CLASS_COUNTRIES = "CountryCode"
    const val PARSE_CLASS_MATCHES = "Matches"

    /**
     * Suffixes such as V3 and V2 are part of the server function names, so they must be kept as
     * written.
     */
    const val PARSE_FUNCTION_GET_SINGLE_FEED_V3 = "getSingleFeedV3"
    const val PARSE_FUNCTION_GET_WINGMAN_FEED_V3 = "getWingmanFeedV3"
    const val PARSE_FUNCTION_GET_CUSTOM_FEED = "getCustomFeed"
    const val PARSE_FUNCTION_GET_WINGMAN_ALONE_FEED = "getWingmanAloneFeed"
    const val PARSE_FUNCTION_INTRODUCE_SINGLE = "introduceSingle"
    const val PARSE_FUNCTION_REMOVE_SINGLE = "removeSingle"
    const val PARSE_FUNCTION_INVITE_SINGLE = "inviteSingle"
    const val PARSE_FUNCTION_INVITE_WINGMAN = "inviteWingman"
    const val PARSE_FUNCTION_CREATE_PENDING_MATCH = "createPendingMatch"
    const val PARSE_FUNCTION_SINGLE_REJECTS_PROFILE = "singleRejectsProfile"
    const val PARSE_FUNCTION_WINGMAN_ADDED_PHOTO = "wingmanAddedPhotoOfSingle"
    const val PARSE_FUNCTION_WINGMAN_REJECTS_INVITATION = "wingmanRejectsInvitation"
    const val PARSE_FUNCTION_SHOW_LAST_30_V2 = "showLast30V2"
    const val PARSE_FUNCTION_RESET_FEED = "resetFeed"
    const val PARSE_FUNCTION_PASS_FEED = "passFeed"
    const val PARSE_FUNCTION_GET_BINARY_QUESTIONS = "getBinaryQuestions"
    const val PARSE_FUNCTION_DOWNLOAD_YOUR_DATA = "downloadData"
    /**
     * Called by ParseApiSignUp.prepareForFirebase with uid, phoneNumber and countryCode.
     */
    const val PARSE_FUNCTION_PREPARE_USER_FOR_FIREBASE = "prepareUserForFirebase"
    const val PARSE_FUNCTION_DELETE_ACCOUNT = "deleteAccount"

    const val PARSE_FUNCTION_GET_CHAT_ID_FOR_WINGMAN = "getChatIdForWingman"
    const val PARSE_FUNCTION_GET_CHAT_ID_FOR_SINGLE = "getChatIdForSingle"
    const val PARSE_FUNCTION_SEND_CHAT_MESSAGE = "sendChatMessage"
    const val PARSE_FUNCTION_MARK_USER_CHAT_AS_READ = "markUserChatAsRead"
    const val PARSE_FUNCTION_REMOVE_WINGMAN = "removeWingman"
    const val PARSE_FUNCTION_CREATE_MATCH = "createMatch"
    const val PARSE_FUNCTION_SEND_REMINDER = "sendReminder"
    const val PARSE_FUNCTION_REMOVE_MATCH = "removeMatch"
    const val PARSE_FUNCTION_LEAVE_CHAT = "leaveChat"
    const val PARSE_FUNCTION_BACKGROUND_LOG = "backgroundLog"
    const val PARSE_FUNCTION_GET_SINGLE_TEAM = "getSingleTeam"
    const val PARSE_FUNCTION_GET_WINGMAN_TEAM = "getWingmanTeam"
    const val PARSE_FUNCTION_REJECT_MATCH = "rejectMatch"
    const val PARSE_FUNCTION_SEND_WINGMAN_REMINDER = "sendWingmanReminder"
    const val PARSE_FUNCTION_CREATE_RELATION = "createWingmanRelation"
    const val PARSE_FUNCTION_CREATE_NUDGE_NOTIFICATION = "createNudgeNotification"
    const val PARSE_FUNCTION_LIKE_WINGMAN_SAYS = "likeWingmanSays"
    const val PARSE_FUNCTION_UNLIKE_WINGMAN_SAYS = "unlikeWingmanSays"
    const val PARSE_FUNCTION_REPORT_USER = "reportUser"

    // for the Cloud Code
    const val GET_SIGN_IN_TOKEN_FOR_USER = "getSigninTokenForUser"

}
