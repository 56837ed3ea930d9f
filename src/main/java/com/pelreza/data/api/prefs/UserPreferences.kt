/*
 * Stores a few per-user values in the private shared preferences file named by PREFS_NAME, which
 * is opened lazily on first access. Every write goes through apply(), so it is queued
 * asynchronously and callers never wait on disk. clear() removes every key in the file at once.
 */
package com.pelreza.data.api.prefs

import android.content.Context
import android.content.SharedPreferences
import com.pelreza.domain.model.UserMode
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject

class UserPreferences @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        const val PREFS_NAME = "User"
        private const val KEY_BINARY_QUESTIONS_TIMESTAMP = "binaryQuestionsTimestamp"
        private const val KEY_INITIAL_USER_MODE = "initialUserMode"
        private const val KEY_GENERATED_TOKEN = "token"
    }

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }

    var SMSActivationURL: String
        get() = prefs.getString(KEY_GENERATED_TOKEN, "") ?: ""
        set(token) = prefs.edit().putString(KEY_GENERATED_TOKEN, token).apply()

    var initialMode: UserMode
        get() {
            // When nothing has been stored yet, the id of UserMode.Unknown is what gets passed to
            // fromId.
            val id = prefs.getInt(KEY_INITIAL_USER_MODE, UserMode.Unknown.id)
            return UserMode.fromId(id)
        }
        set(mode) = prefs.edit().putInt(KEY_INITIAL_USER_MODE, mode.id).apply()

    fun getLatestTimestampForBinaryQuestions(): Int {
        // -1 means no value has been stored, and dayOfYear runs from 1 to 366, so the two cannot
        // clash. On the first read, today's day is saved and returned, e.g. 15 on January 15, and
        // later reads return that saved day.
        val current = prefs.getInt(KEY_BINARY_QUESTIONS_TIMESTAMP, -1)
        return if (current == -1) {
            LocalDate.now().dayOfYear.also {
                prefs.edit().putInt(KEY_BINARY_QUESTIONS_TIMESTAMP, it).apply()
            }
        } else {
            current
        }
    }

    fun clear() = prefs.edit().clear().apply()

    fun setLatestTimestampForBinaryQuestions(date: LocalDate) =
        prefs.edit().putInt(KEY_BINARY_QUESTIONS_TIMESTAMP, date.dayOfYear).apply()
}
