/*
 * Turns a stream of settings intents into results by running repository calls inside coroutines
 * wrapped as Rx types, and keeps a cached copy of the user's settings between calls. The cache is
 * filled when the user is fetched. Range edits use it as their base and merge into it after
 * saving, and toggles replace it. UpdateSettings and every toggle read that lateinit cache without
 * a check, so the fetch must have finished first.
 */
package com.pelreza.ui.screens.settings

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.UserSettings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class SettingsViewModel @Inject constructor(
    private val feedRepository: FeedRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val coroutineScope: CoroutineScope,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Reading this before handleGetUserSettings has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var originalSettings: UserSettings

    /**
     * switchMap disposes the work of an earlier intent when a new one arrives, so that earlier
     * intent never emits its result.
     */
    fun register(intents: Observable<SettingsIntent>): Observable<SettingsResult> = intents.switchMap {
        when (it) {
            is SettingsIntent.ResetFeed -> handleResetFeed(it.isMe, it.id)
            is SettingsIntent.UpdateSettings -> handleUpdateSettings(it)
            is SettingsIntent.GetUserSettings -> handleGetUserSettings()
            is SettingsIntent.GetTeam -> handleGetTeam()
        }
    }

    /**
     * Falls back to "0.0" only when the package lookup throws; a null versionName is returned as
     * is.
     */
    fun getAppVersion(context: Context) = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        "0.0"
    }

    private fun handleResetFeed(isMe: Boolean, id: String): Observable<SettingsResult> {
        // For the current user the id is loaded from the repository; otherwise the given id is
        // used unchanged.
        return (if (isMe) rxSingle(coroutineContext) { userRepository.getUser().id } else Single.just(id))
            .map {
                // The local cache is cleared before the remote reset starts, so it stays cleared
                // even if the remote call then fails.
                feedRepository.feedCache.resetFeedFor(it)
                it
            }
            .flatMapCompletable {
                // FeedReset follows only after this completes; an error skips it and reaches the
                // outer stream instead.
                rxCompletable(coroutineContext) { feedRepository.resetRemoteFeed(it) }
            }.compose(schedulerProvider.completableTransformer())
            .andThen(Observable.just(SettingsResult.FeedReset))
    }

    private fun handleGetTeam(): Observable<SettingsResult.GetTeam> {
        return rxSingle(coroutineContext) {
            userRepository.getTeam()
        }.map { SettingsResult.GetTeam(it) }
            .compose(schedulerProvider.singleTransformer()).toObservable()
    }

    // Range values equal to the stored ones are sent as null; the toggles are taken from the stored settings.
    private fun getSettingsToUpdate(viewSettings: UserSettings): UserSettings {
        val distanceToUpdate = viewSettings.distance.let {
            // Example: with a stored distance of 50, a view value of 50 becomes null, 80 stays 80,
            // and a null stays null.
            if (it == null || it != originalSettings.distanceOrDefault) it else null
        }
        val minAgeToUpdate = viewSettings.minAge.let {
            if (it == null || it != originalSettings.minAgeOrDefault) it else null
        }
        val maxAgeToUpdate = viewSettings.maxAge.let {
            if (it == null || it != originalSettings.maxAgeOrDefault) it else null
        }
        val includeInFeedToUpdate = originalSettings.includeInFeedOrDefault
        val pushNotificationsToUpdate = originalSettings.pushNotificationsOrDefault
        val shouldHaveMoreResultsToUpdate = originalSettings.shouldHaveMoreResults

        return UserSettings(
            distanceToUpdate,
            minAgeToUpdate,
            maxAgeToUpdate,
            includeInFeedToUpdate,
            pushNotificationsToUpdate,
            shouldHaveMoreResultsToUpdate
        )
    }

    private fun handleUpdateSettings(intent: SettingsIntent.UpdateSettings): Observable<SettingsResult> {
        val settingsToUpdate = getSettingsToUpdate(intent.viewSettings)

        return rxCompletable(coroutineContext) {
            userRepository.saveUserSettings(settingsToUpdate)
        }
            .doOnComplete { originalSettings += settingsToUpdate }
            .compose(schedulerProvider.completableTransformer())
            .andThen(Observable.just(SettingsResult.Success))
    }

    suspend fun toggleIncludeInFeed(isChecked: Boolean) {
        // Each toggle copies the whole cache with one flag changed, so it also saves the cached
        // range values.
        updateSettings(originalSettings.copy(includeInFeed = isChecked))
    }

    suspend fun togglePushNotifications(isChecked: Boolean) {
        updateSettings(originalSettings.copy(pushNotifications = isChecked))
    }

    suspend fun toggleMoreResults(isChecked: Boolean) {
        updateSettings(originalSettings.copy(moreResults = isChecked))
    }

    private suspend fun updateSettings(settingsToUpdate: UserSettings) {
        // launch returns at once, so the toggle finishes before the save does; the cache is set
        // first and keeps the new value even if the save fails.
        coroutineScope.launch {
            originalSettings = settingsToUpdate
            userRepository.saveUserSettings(settingsToUpdate)
        }
    }

    private fun handleGetUserSettings(): Observable<SettingsResult> {
        return rxSingle(coroutineContext) { userRepository.getUser() }
            .map {
                // This assignment is what makes the cache usable by later updates and toggles.
                originalSettings = it.settings
                SettingsResult.GetUserSettings(it.settings, it.age)
            }.toObservable().compose(schedulerProvider.observableTransformer())
            .cast(SettingsResult::class.java)
    }
}
