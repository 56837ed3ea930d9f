/*
 * Listens to lifecycle events for every activity in the app, tracks which key screens are visible,
 * and reports transitions to the Parse Cloud function backgroundLog. onActivityStarted and
 * onActivityStopped update the visibility flags and held activity references. When the
 * isAppInBackground lambda returns true and the activity passes validViewFromBackgroundLog, they
 * send a resumed or closed event. A closed event also carries elapsed seconds from AppTimeTracker,
 * which starts when this logger is constructed and is stopped just before each closed report. The
 * screen name comes from the shared viewNameInForeground field, which other code sets.
 */
package com.evvivan.wingman.connection

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelreza.domain.model.chat.Chat
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.notifications.match.MatchNotificationActivity
import com.pelreza.ui.notifications.match_request.MatchRequestActivity
import com.pelreza.ui.onboarding.choose_friend.ChooseFriendActivity
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileActivity
import com.pelreza.ui.screens.chat.ChatActivity

import timber.log.Timber

class BackgroundLogger(private val isAppInBackground: () -> Boolean) :
    Application.ActivityLifecycleCallbacks {

    private var _isChatsAndNotificationsVisible: Boolean = false
    private var _isHomeScreenVisible: Boolean = false
    private var _isNotificationShowing: Boolean = false
    private var homeActivity: HomeActivity? = null
    private var chatActivity: ChatActivity? = null
    private var chatsNotificationsActivity: AppCompatActivity? = null
    internal var currentActivity: Activity? = null
        private set

    init {
        AppTimeTracker.start()
    }

    /**
     * False only while a match request or match notification screen is started and HomeActivity is
     * not. For example, MatchRequestActivity visible with HomeActivity stopped gives false.
     */
    val isSafeToOpenNotifications: Boolean
        get() = (_isHomeScreenVisible || _isChatsAndNotificationsVisible || !_isNotificationShowing)

    val isChatsAndNotificationsVisible: Boolean
        get() = _isChatsAndNotificationsVisible

    val isHomeScreenVisible: Boolean
        get() = _isHomeScreenVisible

    val isNotificationShowing: Boolean
        get() = _isNotificationShowing


    /**
     * Reads the Chat stored under key_chat in the tracked ChatActivity's intent. With no started
     * ChatActivity or no extra, the null result never equals the non-null chatId, so this returns
     * false.
     */
    fun isChatOpened(chatId: String): Boolean {
        return chatActivity?.intent?.getParcelableExtra<Chat>("key_chat")?.chatId == chatId
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Set on every start and never cleared on stop, so it holds the last started activity.
        currentActivity = activity
        Timber.d("onActivityStarted() %s", activity.localClassName)
        // Starting HomeActivity sets both the home flag and the chats-and-notifications flag and
        // keeps a reference to it. onActivityStopped clears the same state.
        if (activity is HomeActivity) {
            _isHomeScreenVisible = true
            homeActivity = activity
        }
        if (activity is HomeActivity) {
            _isChatsAndNotificationsVisible = true
            chatsNotificationsActivity = activity
        }
        if (activity is ChatActivity) {
            chatActivity = activity
        }
        if (activity is MatchRequestActivity || activity is MatchNotificationActivity) {
            _isNotificationShowing = true
        }

        // Reports only when the supplied lambda returns true and the screen qualifies. Otherwise
        // only the flags change.
        if (isAppInBackground()) {
            Timber.d("Activity_started in ForeGround: %s", activity.localClassName)
            if (validViewFromBackgroundLog(activity)) {
                logUserActivityResumed()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        Timber.d("onActivityStopped() %s", activity.localClassName)
        if (activity is HomeActivity) {
            _isHomeScreenVisible = false
            homeActivity = null
        }
        if (activity is HomeActivity) {
            _isChatsAndNotificationsVisible = false
            chatsNotificationsActivity = null
        }
        if (activity is ChatActivity) {
            chatActivity = null
        }
        if (activity is MatchRequestActivity || activity is MatchNotificationActivity) {
            _isNotificationShowing = false
        }

        if (isAppInBackground()) {
            Timber.d("onActivityStopped() in ForeGround: %s", activity.localClassName)
            if (validViewFromBackgroundLog(activity)) {
                logUserActivityPaused()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


    companion object {
        /**
         * Screen name sent with each report. JvmField exposes it to Java as a plain static field.
         * While it is null, reports send an empty screenName.
         */
        @JvmField
        var viewNameInForeground: String? = null
    }

    private fun logUserActivityResumed() {
        val params = HashMap<String, Any>()
        val backgroundData = HashMap<String, Any>()
        backgroundData["screenName"] = if (viewNameInForeground != null) viewNameInForeground!! else ""
        backgroundData["state"] = "resumed"
        backgroundData["os"] = "android"
        params["backgroundData"] = backgroundData

        // A failure is only written to the debug log.
        ManagerParseServer()
            .parseFunction("backgroundLog", params) { error ->
                if (error != null) {
                    Timber.d("Activity_started PARSE_FUNCTION_BACKGROUND_LOG Error: %s", error.message)
                }
            }
    }

    private fun logUserActivityPaused() {
        // Stopping first sets the end time to now, so the reported time is measured from this
        // logger's construction. For example, constructed at 10,000 ms and paused at 100,500 ms
        // gives 90.5.
        AppTimeTracker.stop()
        val params = HashMap<String, Any>()
        val backgroundData = HashMap<String, Any>()
        backgroundData["screenName"] = if (viewNameInForeground != null) viewNameInForeground!! else ""
        backgroundData["state"] = "closed"
        backgroundData["time"] = AppTimeTracker.getAppTimeSeconds()
        backgroundData["os"] = "android"
        params["backgroundData"] = backgroundData

        ManagerParseServer()
            .parseFunction("backgroundLog", params) { error ->
                if (error != null) {
                    Timber.d(error, "PARSE_FUNCTION_BACKGROUND_LOG Error: %s", error.message)
                }
            }
    }


    /**
     * Any activity qualifies once viewNameInForeground is set. Otherwise only the home,
     * onboarding, single-friend profile completion and choose-friend screens do.
     */
    private fun validViewFromBackgroundLog(activity: Activity): Boolean {
        return (viewNameInForeground != null || activity is HomeActivity
                || activity is OnboardingActivity || activity is CompleteSingleFriendProfileActivity
                || activity is ChooseFriendActivity)
    }
}
