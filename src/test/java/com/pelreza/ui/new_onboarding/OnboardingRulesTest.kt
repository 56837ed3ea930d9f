/*
 * Tests the onboarding rules. calculateNextDestination picks the next screen from the fields
 * already filled, the flag passed in, and any invite. PhoneAuthViewModel rejects bad numbers and
 * handles codes typed in. resendCooldown enables resending after 30 seconds of virtual time. The
 * main looper is idled by hand so that work on Dispatchers.Main runs at known points. The view
 * model sits on real Parse API objects, with team-watcher lambdas that throw if they are ever
 * used.
 */
package com.pelreza.ui.new_onboarding

import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.pelreza.common.CommonModule
import com.pelreza.data.api.FeedCache
import com.pelreza.data.api.ImageDownloader
import com.pelreza.data.api.parse.ParseApi
import com.pelreza.data.api.parse.ParseApiChat
import com.pelreza.data.api.parse.ParseApiMatches
import com.pelreza.data.api.parse.ParseApiNotifications
import com.pelreza.data.api.parse.ParseApiRelations
import com.pelreza.data.api.parse.ParseApiSignUp
import com.pelreza.data.api.parse.ParseApiUser
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.data.login.FirebaseLogin
import com.pelreza.data.repository.CountryRepository
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.Photo
import com.pelreza.ui.new_onboarding.OnboardingNavigation.AcceptInvite
import com.pelreza.ui.new_onboarding.OnboardingNavigation.CompleteBasicInfo
import com.pelreza.ui.new_onboarding.OnboardingNavigation.CompleteSingleProfile
import com.pelreza.ui.new_onboarding.OnboardingNavigation.CompleteWingmanProfile
import com.pelreza.ui.new_onboarding.OnboardingNavigation.CreateAccount
import com.pelreza.ui.new_onboarding.OnboardingNavigation.InviteUser
import com.pelreza.ui.new_onboarding.OnboardingNavigation.PhoneAuth
import com.pelreza.ui.new_onboarding.PhoneAuthViewModel.Error
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingRulesTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun eachPathLeadsThroughItsStepsInOrder() {
        // Each state below copies the previous one and fills the fields of one more step.
        val wingman = OnboardingState(isWingman = true, interest = Interest.WOMEN, gender = Gender.FEMALE)
        val invited = wingman.copy(friendsCountryCode = 44)
        val profiled = invited.copy(knownTime = 2, friendBio = "Kind", relationshipType = "Friend")
        val wingmanAccount = profiled.copy(photosAndVideos = listOf(Photo(Uri.EMPTY)), firstName = "Ann", over18 = true)
        // An empty state with false passed points to the Onboarding entry screen.
        assertEquals(OnboardingNavigation.Onboarding, OnboardingState().calculateNextDestination(false))
        // Each state yields the step after the one it completes: InviteUser, then
        // CompleteWingmanProfile once the country code is set, then CreateAccount once the profile
        // is set, then PhoneAuth once photos, name and over18 are set.
        assertEquals(listOf(InviteUser, CompleteWingmanProfile, CreateAccount, PhoneAuth),
            listOf(wingman, invited, profiled, wingmanAccount).map { it.calculateNextDestination(false) })
        // With true passed, the complete wingman state has no step left and returns null.
        assertNull(wingmanAccount.calculateNextDestination(true))

        // A single creates the account first; skipping the invite (-1) counts as done.
        val singleAccount = wingman.copy(isWingman = false, photosAndVideos = listOf(Photo(Uri.EMPTY)), firstName = "Bo",
            city = "Leeds", age = 30)
        // At age 17 a single stays on CreateAccount, so age 30 is what lets the next line move on.
        assertEquals(CreateAccount, singleAccount.copy(age = 17).calculateNextDestination(false))
        // Once the account is done, a single with no friendsCountryCode is sent to InviteUser.
        assertEquals(InviteUser, singleAccount.calculateNextDestination(false))
        assertEquals(PhoneAuth, singleAccount.copy(friendsCountryCode = -1).calculateNextDestination(false))

        // An invite from a link is shown first, then the number is verified before the account.
        val linked = OnboardingState(inviteFromLink = "r1")
        // An invite from a link with nothing else filled opens AcceptInvite.
        assertEquals(AcceptInvite, linked.calculateNextDestination(false))
        assertEquals(PhoneAuth, linked.copy(isWingman = false, inviteAccepted = true).calculateNextDestination(false))

        // An invite found by lookup: a single approves the profile, then completes the basic info.
        val looked = OnboardingState(inviteFromLookup = "r2", isWingman = false, inviteAccepted = true)
        assertEquals(CompleteSingleProfile, looked.calculateNextDestination(true))
        assertEquals(CompleteBasicInfo, looked.copy(hasSingleProfileBioShown = true).calculateNextDestination(true))
    }

    @Test
    fun numberAndCodeAreCheckedBeforeTheyAreUsed() {
        val viewModel = phoneAuthViewModel()
        // Country code -1 is refused whatever the number is, and error is set.
        assertFalse(viewModel.verifyNumber(-1, "7700900123"))
        assertEquals(Error.INVALID_PHONE_NUMBER, viewModel.error.value)
        // The error is reset so that the next assertion proves a new error was raised.
        viewModel.error.value = null
        // A two-digit number is refused.
        assertFalse(viewModel.verifyNumber(44, "12"))
        assertEquals(Error.INVALID_PHONE_NUMBER, viewModel.error.value)
        // A valid number returns true but leaves error as it was.
        assertTrue(viewModel.verifyNumber(44, "7700900123"))

        // Input past six digits is dropped; a full code is checked at once, and with no code sent
        // it is refused and cleared for retyping.
        viewModel.updateCode("12345")
        looper.idle()
        // Five digits are kept unchecked, so the error from the short number is still set.
        assertEquals("12345" to Error.INVALID_PHONE_NUMBER, viewModel.code.value to viewModel.error.value)
        viewModel.updateCode("1234567")
        looper.idle()
        // Seven digits are cut to six, a full code; with no code sent it is refused, the code
        // field is emptied, and INVALID_CODE is set.
        assertEquals("" to Error.INVALID_CODE, viewModel.code.value to viewModel.error.value)
        // Processing is back to false after the refusal.
        assertFalse(viewModel.processing.value)
    }

    @Test
    fun resendingIsAllowedThirtySecondsAfterACodeIsSent() {
        val canResendCode = mutableStateOf(false)
        // Launched on Main so that it runs on the looper that idleFor advances in virtual time.
        CoroutineScope(Dispatchers.Main).launch { resendCooldown(canResendCode) }
        // After 29 seconds the flag is still false; one more second reaches 30 and sets it.
        looper.idleFor(Duration.ofSeconds(29))
        assertFalse(canResendCode.value)
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(canResendCode.value)
    }

    private fun phoneAuthViewModel(): PhoneAuthViewModel {
        val app = RuntimeEnvironment.getApplication()
        // The debug check (a possible number): the release one formats through the platform, which
        // under Robolectric refuses every number.
        CommonModule.init(CommonModule.Config(true, app))
        val user = ParseApiUser(ImageDownloader(OkHttpClient()), app)
        // lateinit breaks the cycle between ParseApiMatches and FeedRepository; the { feed }
        // lambda reads it only after the assignment below.
        lateinit var feed: FeedRepository
        val parseApi = ParseApi(ParseApiMatches(user, { feed }, { error("no team") }, app), ParseApiChat(), user,
            ParseApiSignUp(), ParseApiRelations(UserPreferences(app)), ParseApiNotifications(user))
        feed = FeedRepository(parseApi, FeedCache(app))
        val login = FirebaseLogin()
        // The same FirebaseLogin instance is given to both the repository and the view model.
        return PhoneAuthViewModel(CountryRepository(parseApi),
            UserRepository(app, feed, parseApi, login, UserPreferences(app), { error("no team") }), login)
    }
}
