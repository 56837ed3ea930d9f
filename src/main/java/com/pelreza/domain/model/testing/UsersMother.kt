/*
 * Provides User and UserSettings fixtures for tests. Four users come from full positional
 * constructor calls that share one layout and differ in ids, names, contact strings, dates,
 * gender, city, bio, job text and interest. The missing-info variants derive from createJim with
 * copy, and the settings builders cover an all-null, a full and two partially filled UserSettings.
 */
package com.pelreza.domain.model.testing

import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserPhoto
import com.pelreza.domain.model.UserSettings
import java.time.LocalDate

object UsersMother {

    /**
     * Arguments are positional and must follow the User constructor order exactly; only unlock is
     * named. States are taken from User.EMPTY and settings from createEmptySettings. One date
     * argument is LocalDate.now(), so users built on different days differ in that field.
     */
    fun createJim(): User {
        return User(
            "111",
            "facebook_id_111",
            "uid_111",
            "jim",
            "jim carrey",
            "jim",
            "carrey",
            "user111@example.com",
            "7700900111",
            44,
            "UK",
            LocalDate.of(1990, 5, 20),
            30,
            Gender.MALE,
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            null,
            listOf(UserPhoto("12345", "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg", null, "", 0, "")),
            false,
            "Cape Town",
            "I'm funny",
            "Actor",
            Interest.WOMEN,
            emptyList(),
            createEmptySettings(),
            User.EMPTY.states,
            false,
            false,
            "",
            null,
            false,
            LocalDate.now(),
            unlock = null
        )
    }

    /**
     * Clears only the fields named here and keeps every other createJim value, leaving first and
     * last name, birth date, age and photo missing.
     */
    fun createUserMissingMandatoryInfo(): User {
        return createJim().copy(
            firstName = "",
            lastName = "",
            birthDate = null,
            age = 0,
            photoUrl = ""
        )
    }

    /**
     * Resets gender and interest to UNKNOWN and empties city and bio; the fields cleared by
     * createUserMissingMandatoryInfo stay filled, so the two variants never overlap in the fields
     * they change.
     */
    fun createUserMissingBasicInfo(): User {
        return createJim().copy(
            gender = Gender.UNKNOWN,
            city = "",
            bio = "",
            interest = Interest.UNKNOWN
        )
    }

    /**
     * Uses the same layout as createJim with its own values; its single photo entry reuses the id
     * 12345 that every user here carries, so photo ids are not unique across fixtures.
     */
    fun createKate(): User {
        return User(
            "222",
            "facebook_id_222",
            "uid_222",
            "kate",
            "kate winslet",
            "kate",
            "winslet",
            "user222@example.com",
            "7700900222",
            44,
            "UK",
            LocalDate.of(1980, 3, 7),
            40,
            Gender.FEMALE,
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            null,
            listOf(UserPhoto("12345", "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg", null, "", 0, "")),
            false,
            "New Delhi",
            "I'm cool",
            "Actress",
            Interest.MEN,
            emptyList(),
            createEmptySettings(),
            User.EMPTY.states,
            false,
            false,
            "",
            null,
            false,
            LocalDate.now(),
            unlock = null
        )
    }

    fun createJon(): User {
        return User(
            "333",
            "facebook_id_333",
            "uid_333",
            "john",
            "jon stewart",
            "jon",
            "stewart",
            "user333@example.com",
            "7700900333",
            44,
            "UK",
            LocalDate.of(1985, 10, 30),
            35,
            Gender.MALE,
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            null,
            listOf(UserPhoto("12345", "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg", null, "", 0, "")),
            false,
            "London",
            "I'm cool",
            "Journalist",
            Interest.WOMEN,
            emptyList(),
            createEmptySettings(),
            User.EMPTY.states,
            false,
            false,
            "",
            null,
            false,
            LocalDate.now(),
            unlock = null
        )
    }

    fun createMary(): User {
        return User(
            "444",
            "facebook_id_444",
            "uid_444",
            "mary",
            "mary poppins",
            "mary",
            "poppins",
            "user444@example.com",
            "7700900444",
            44,
            "UK",
            LocalDate.of(1930, 1, 1),
            54,
            Gender.FEMALE,
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg",
            null,
            listOf(UserPhoto("12345", "https://media.example/2019/10/58e336b26ee69cbfb21d906c57b8ac8f9cb53bdf.jpg", null, "", 0, "")),
            false,
            "Austin",
            "I'm a fictional character",
            "I don't work",
            Interest.MEN,
            emptyList(),
            createEmptySettings(),
            User.EMPTY.states,
            false,
            false,
            "",
            null,
            false,
            LocalDate.now(),
            unlock = null
        )
    }

    /**
     * All six UserSettings values are null; every user fixture above takes these settings.
     */
    private fun createEmptySettings(): UserSettings {
        return UserSettings(null, null, null, null, null, null)
    }

    /**
     * Every field has a value: distance 150, ages 22 to 50, single invites allowed, matching
     * invites not allowed, updated false.
     */
    fun createFullSettings(): UserSettings {
        return UserSettings(
            distance = 150,
            minAge = 22,
            maxAge = 50,
            allowSingleInvites = true,
            allowMatchingInvites = false,
            updated = false
        )
    }

    /**
     * Only distance 70 and maxAge 45 are set; minAge, both invite flags and updated stay null.
     */
    fun createPartiallyFilledSettings(): UserSettings {
        return UserSettings(
            distance = 70,
            minAge = null,
            maxAge = 45,
            allowSingleInvites = null,
            allowMatchingInvites = null,
            updated = null
        )
    }

    /**
     * Keeps distance 70 and maxAge 45 from createPartiallyFilledSettings and fills each of its
     * nulls: minAge 18, allowSingleInvites false, allowMatchingInvites true, updated true.
     */
    fun createPartiallyFilledSettingsWithDefaults(): UserSettings {
        return UserSettings(
            distance = 70,
            minAge = 18,
            maxAge = 45,
            allowSingleInvites = false,
            allowMatchingInvites = true,
            updated = true
        )
    }

}
