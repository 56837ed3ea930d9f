/*
 * Wraps the ParseApi user, relation, match and sign-up calls behind one singleton, keeps the last
 * loaded user in a LiveData, and keeps the chosen user mode in UserPreferences. Most write
 * operations call the backend and then re-read the user through getUser, which posts the result to
 * liveUser. Relation changes also ask the lazily resolved TeamWatcher to refresh. Login runs in a
 * fixed order: the Firebase phone user, then Parse preparation, token and login, then saving the
 * phone and uid, the mode and the installation. Logout and account deletion clear every local
 * cache before resetting the user to EMPTY.
 */
package com.pelreza.data.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.parse.ParseUser
import com.pelreza.common.PhoneNumber
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.api.parse.ParseApi
import com.pelreza.data.api.parse.ParseCoroutines
import com.pelreza.data.api.parse.toUser
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.data.login.FirebaseLogin
import com.pelreza.data.login.LoginResult
import com.pelreza.data.watchers.TeamWatcher
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.EditProfileInfo
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.EditSingleProfileInfo
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.SingleInfo
import com.pelreza.domain.model.SingleInviteInfo
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserBasicInfo
import com.pelreza.domain.model.UserMandatoryInfo
import com.pelreza.domain.model.UserMode
import com.pelreza.domain.model.UserPhoto
import com.pelreza.domain.model.UserSettings
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * User repository, responsible for providing access to the User API.
 *
 * Caches data locally and calls the various APIs to load the data.
 */
@Singleton
class UserRepository @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val feedRepository: FeedRepository,
    private val parseApi: ParseApi,
    private val firebaseLogin: FirebaseLogin,
    private val userPrefs: UserPreferences,
    private val teamWatcher: Lazy<TeamWatcher>,
) {
    /**
     * Starts as User.EMPTY and goes back to it on logout, deletion and clearLocalUserCache.
     * postValue lets any dispatcher update it, but observers receive the value asynchronously on
     * the main thread.
     */
    private val _user = MutableLiveData(User.EMPTY)
    val liveUser: LiveData<User>
        get() = _user

    /**
     * True only when the stored mode includes neither Single nor Both and the team is empty. The
     * team comes from the watcher cache when it is available.
     */
    suspend fun isWingmanAlone(): Boolean {
        val initialMode = getInitialMode()
        val team = getTeam()
        return !initialMode.isSingleOrBoth && team.isEmpty()
    }

    /**
     * The preference is written on the IO dispatcher before updateUserStates runs, because that
     * method reads the mode back to recompute the alone flags.
     */
    suspend fun setInitialMode(userMode: UserMode) {
        withContext(Dispatchers.IO) {
            userPrefs.initialMode = userMode
        }
        updateUserStates()
    }

    suspend fun setHomeFirstTime() {
        parseApi.onUser().setFirstTimeHome()
    }

    fun getInitialMode() = userPrefs.initialMode

    /**
     * Reads the same preference as getInitialMode.
     */
    fun getUserMode(): UserMode = userPrefs.initialMode

    /**
     * The cached flag goes straight to ParseApi and defaults to a fresh read. Every call posts its
     * result to liveUser, which is why the write operations below end with getUser().
     */
    suspend fun getUser(cached: Boolean = false): User {
        val user = parseApi.onUser().getUser(cached)
        _user.postValue(user)
        return user
    }

    /**
     * With cached set and the watcher past Initialising, the watcher's current value is used and
     * cast to WatcherResult.Success. With cached false, or while the watcher is still
     * initialising, the relations endpoint is queried instead.
     */
    suspend fun getTeam(cached: Boolean = true): Team =
        if (cached && teamWatcher.get().team.value != WatcherResult.Initialising) {
            teamWatcher.get().team.value!!.let { (it as WatcherResult.Success).value }
        } else {
            parseApi.onRelations().getTeam()
        }

    fun getLiveTeam() =
        teamWatcher.get().team

    suspend fun getWingmanRelation(singleId: String) =
        parseApi.onRelations().getWingmanRelation(singleId)

    suspend fun getOutstandingInvites() = parseApi.onRelations().getOutstandingInvites()

    /**
     * False when there is no signed-in Firebase user or when its phone number is null or empty.
     */
    fun hasPhoneNumber(): Boolean {
        val currentUser = Firebase.auth.currentUser
        return !currentUser?.phoneNumber.isNullOrEmpty()
    }

    /**
     * Logs in a user by handling the firebase token and calling login on parse server
     */
    suspend fun login(origin: LoginResult.Success.Origin): User {
        // Needs a signed-in Firebase user that has a phone number, because both non-null
        // assertions throw otherwise.
        val currentUser = Firebase.auth.currentUser!!
        val uid = currentUser.uid

        val phoneNumberEnteredByUser = PhoneNumber.from(currentUser.phoneNumber!!)
        // The national number is kept as a string and becomes empty when the parsed number has
        // none. The country code stays an Int.
        val nationalNumber =
            if (phoneNumberEnteredByUser.hasNationalNumber()) "${phoneNumberEnteredByUser.getNumber()}" else ""
        val countryCode = phoneNumberEnteredByUser.getCountryCode()

        val parseApiSignUp = parseApi.onSignUp()
        // Parse is prepared with the uid and phone parts before the forced token refresh and the
        // Parse login that uses that token.
        parseApiSignUp.prepareForFirebase(uid, nationalNumber, countryCode)
        val firebaseIdToken = getIdToken(currentUser)
        parseApiSignUp.login(uid, firebaseIdToken)

        // This step runs after the Parse login because it reads and saves the now-current Parse
        // user. fetchUserMode changes nothing if a mode is already stored.
        savePhoneNumberAndUid(uid, countryCode, nationalNumber)
        fetchUserMode()
        parseApiSignUp.saveInstallation()

        // Re-read after all the saves so that liveUser holds the merged phone number, uid and
        // states.
        val user = parseApi.onUser().getUser()
        _user.postValue(user)
        return user
    }

    /**
     * wingmanAlone is true when the user is neither an active nor a pending wingman, the mode
     * includes Wingman, and the user has no single friends; singleAlone mirrors this for the
     * single role. For example, with mode Both, no states set, no wingmen and one single friend,
     * wingmanAlone is false and singleAlone is true. The backend is written only when either flag
     * differs from the stored one.
     */
    suspend fun updateUserStates() {
        val user = getUser()
        val team = getTeam(cached = false)
        val initialMode = getInitialMode()
        val wingmanAlone =
            !user.states.isWingman && !user.states.isPendingWingman && initialMode.isWingmanOrBoth &&
                    team.mySingleFriends.isEmpty()
        val singleAlone =
            !user.states.isSingle && !user.states.isPendingSingle && initialMode.isSingleOrBoth &&
                    team.myWingmen.isEmpty()
        if (wingmanAlone != user.states.isWingmanAlone || singleAlone != user.states.isSingleAlone) {
            parseApi.onUser().updateUserStates(wingmanAlone, singleAlone)
        }
    }

    /**
     * Does nothing once any mode other than Unknown is stored. Otherwise it derives the mode from
     * the backend states and stores it through setInitialMode, which also runs updateUserStates.
     */
    internal suspend fun fetchUserMode() {
        val initialMode = getInitialMode()

        if (initialMode != UserMode.Unknown) {
            return
        }

        setInitialMode(fetchCorrectUserMode())
    }

    private suspend fun fetchCorrectUserMode(): UserMode {
        val user = getUser()

        // For each role, the active, pending and alone flags all count. Having both roles gives
        // Both, and having neither gives Unknown, so the mode stays Unknown and the same check
        // runs again on the next login.
        val isSingle =
            user.states.isSingle || user.states.isPendingSingle || user.states.isSingleAlone
        val isWingman =
            user.states.isWingman || user.states.isPendingWingman || user.states.isWingmanAlone

        return when {
            isSingle && isWingman -> {
                UserMode.Both
            }

            isSingle -> {
                UserMode.Single
            }

            isWingman -> {
                UserMode.Wingman
            }

            else -> {
                UserMode.Unknown
            }
        }
    }

    private suspend fun setIncludeInFeedSetting() {
        // Reads the current settings from a fresh user, sets only includeInFeed to true and saves
        // the whole settings object.
        saveUserSettings(getUser().settings.copy(includeInFeed = true))
    }

    private suspend fun savePhoneNumberAndUid(uid: String, countryCode: Int, nationalNumber: String) {

        // Read, merge, save on the current Parse user, so the save carries every other field
        // exactly as just fetched.
        val updatedUser = parseApi.onUser()
            .getUser()
            .mergePhoneNumberAndUid(uid, countryCode, nationalNumber)
        parseApi.onUser().saveUser(updatedUser)
    }

    /**
     * Gets a new firebase token from the firebase user
     */
    internal suspend fun getIdToken(firebaseUser: FirebaseUser): String = suspendCancellableCoroutine { continuation ->
        firebaseUser.getIdToken(true).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Converts the Task callback into a coroutine result. A successful task with a
                // null result resumes with an empty string.
                continuation.resume(task.result?.token.orEmpty())
            } else {
                // A failed task that carries no exception still fails the coroutine, using a plain
                // RuntimeException.
                continuation.resumeWithException(task.exception ?: RuntimeException())
            }
        }
    }

    /**
     * Saves the user mandatory info to the backend
     */
    suspend fun saveMandatoryInfo(info: UserMandatoryInfo) {
        // The merged user is saved first, and only then is the image at info.userPhotoUri
        // uploaded. An exception in the save therefore skips the upload.
        val updatedUser = parseApi.onUser()
            .getUser()
            .mergeMandatoryInfo(info)
        parseApi.onUser().saveUser(updatedUser)
        parseApi.onUser().saveProfileImage(info.userPhotoUri)
    }

    /**
     * Updates the user settings on the backend
     */
    suspend fun saveUserSettings(settingsToUpdate: UserSettings) {
        parseApi.onUser().saveUserSettings(settingsToUpdate)
    }

    suspend fun changeAgePreferences(minAge: Int, maxAge: Int) {
        parseApi.onUser().changeMinMaxAgePreferences(minAge = minAge, maxAge = maxAge)
    }

    /**
     * Updates the user basic info on the backend
     */
    suspend fun saveBasicInfo(info: UserBasicInfo) {
        // Same read, merge and save pattern as the mandatory info, applied to the basic info.
        parseApi.onUser()
            .saveUser(
                parseApi.onUser()
                    .getUser()
                    .mergeBasicInfo(info)
            )
    }

    /**
     * Creates a invitation from the current Wingman to a single
     */
    suspend fun inviteSingle(inviteInfo: InviteInfo, singleInviteInfo: SingleInviteInfo) {
        parseApi.onRelations().inviteSingle(inviteInfo, singleInviteInfo)
        // The Wingman mode is stored only if no mode was set yet. getUser then refreshes liveUser,
        // and unlike inviteWingman the team watcher is not refreshed here.
        setUserModeIfRequired(UserMode.Wingman)
        getUser()
    }

    /**
     * Creates a invitation from the current Single to a wingman
     */
    suspend fun inviteWingman(inviteInfo: InviteInfo) {
        // The steps run in order: store the mode if it is unset, switch includeInFeed on, refresh
        // the user and then refresh the team.
        parseApi.onRelations().inviteWingman(inviteInfo)
        setUserModeIfRequired(UserMode.Single)
        setIncludeInFeedSetting()
        getUser()
        teamWatcher.get().refresh()
    }

    fun refreshTeam() {
        teamWatcher.get().refresh()
    }

    /**
     * Approves an invitation by creating the wingman relation
     */
    suspend fun approveWingman(
        wingmanId: String,
        singleId: String,
        wingmanInvite: Boolean,
        knownTime: Int,
        relationType: String,
        wingmanSays: String,
    ) {
        parseApi
            .onRelations()
            .createWingmanRelation(wingmanId, singleId, wingmanInvite, knownTime, relationType, wingmanSays)
        // wingmanInvite set to true stores Single and false stores Wingman, each only when no mode
        // exists yet.
        setUserModeIfRequired(if (wingmanInvite) UserMode.Single else UserMode.Wingman)
        getUser()
        teamWatcher.get().refresh()
    }

    /**
     * Writes the preference on the caller's dispatcher and, unlike setInitialMode, skips
     * updateUserStates.
     */
    private fun setUserModeIfRequired(userMode: UserMode) {
        if (userPrefs.initialMode == UserMode.Unknown) {
            userPrefs.initialMode = userMode
        }
    }

    suspend fun editSingleProfile(editProfileInfo: EditSingleProfileInfo) {
        val singleId = editProfileInfo.singleId
        // All three fields must be non-null. A missing one throws NullPointerException before any
        // backend call is made.
        val wingmanSays = editProfileInfo.wingmanSays!!
        val relationType = editProfileInfo.relationType!!
        val knownTime = editProfileInfo.knownTime!!
        parseApi
            .onRelations()
            .editSingleProfileQuery(singleId, wingmanSays, relationType, knownTime)
        getUser()
    }

    /**
     * Single rejects a wingman's profile.
     */
    suspend fun rejectWingman(wingmanId: String) {
        parseApi.onRelations().singleRejectsProfile(wingmanId)
        getUser()
    }

    /**
     * Wingman rejects a single's invitation.
     */
    suspend fun wingmanRejectsInvitation(singleId: String) {
        parseApi.onRelations().wingmanRejectsInvitation(singleId)
        getUser()
    }

    /**
     * Logs out the current user
     */
    suspend fun logout(): Unit {
        // The backend logout runs before the local cleanup. If it throws, local data and liveUser
        // stay as they were.
        parseApi.onSignUp().logout()
        cleanupLocalData()
        _user.postValue(User.EMPTY)
    }

    suspend fun deleteAccount(): Unit {
        // Same order as logout: the backend deletion first, then the local cleanup, then the EMPTY
        // user.
        parseApi.onUser().deleteAccount()
        cleanupLocalData()
        _user.postValue(User.EMPTY)
    }

    /**
     * Resets only the LiveData and leaves the preferences, caches and sessions untouched.
     */
    fun clearLocalUserCache() {
        _user.postValue(User.EMPTY)
    }

    /**
     * The steps clear, in order, the feed cache, the preferences, the Firebase session and
     * Firestore persistence. Then they clear Glide memory on the main thread, which Glide
     * requires, and Glide disk cache on IO. The app cache directory is deleted last.
     */
    private suspend fun cleanupLocalData() {
        feedRepository.feedCache.clear(true)
        userPrefs.clear()
        firebaseLogin.logout()
        Firebase.firestore.clearPersistence()
        withContext(Dispatchers.Main) {
            Glide.get(context).clearMemory()
        }
        withContext(Dispatchers.IO) {
            // This must be called from the worker thread
            Glide.get(context).clearDiskCache()
        }
        context.cacheDir.deleteRecursively()
    }

    suspend fun downloadData() {
        parseApi.onUser().downloadData()
    }

    suspend fun isPendingUser(singleInfo: SingleInfo): Boolean {

        // Uses a fresh team. It is true when any pending single friend matches both the country
        // code and the phone number, and false for an empty pending list.
        return getTeam(cached = false).pendingSingleFriends.filter {
            (it.countryCode == singleInfo.countryCode) && (it.phoneNumber == singleInfo.phoneNumber)
        }.any()
    }

    suspend fun sendReminderToSingle(singleId: String) {
        parseApi
            .onRelations()
            .sendSingleReminder(singleId)
    }

    suspend fun createPendingMatch(singleFriendId: String, targetId: String) {
        // The pending match is created with two null arguments, and only then is the feed pass
        // recorded as "accept" for the same pair.
        parseApi.onMatches()
            .createPendingMatch(singleFriendId, targetId, null, null)
        parseApi.onMatches()
            .passFeed(singleFriendId, targetId, "accept")
    }

    suspend fun createMatch(targetId: String) {
        parseApi.onMatches().createMatch(targetId)
    }

    suspend fun rejectMatch(targetId: String) {
        parseApi.onMatches().rejectMatch(targetId)
    }

    suspend fun removeMatch(matchId: String) {
        parseApi.onMatches().removeMatch(matchId)
    }

    suspend fun updateLocation(location: LatLng) {
        parseApi.onUser().updateLocation(location)
    }

    suspend fun removeSingle(relationId: String) {
        // The team watcher is refreshed only after the backend removal returns.
        parseApi.onRelations().removeSingle(relationId)
        teamWatcher.get().refresh()
    }

    suspend fun removeWingman(relationId: String) {
        parseApi.onRelations().removeWingman(relationId)
        teamWatcher.get().refresh()
    }

    suspend fun getBinaryQuestions(user: User, wingmanId: String?): List<BinaryQuestion> {
        // Only the user's id is sent. A null wingmanId is passed through unchanged.
        return parseApi.onUser().getBinaryQuestions(user.id, wingmanId)
    }

    suspend fun getNewBinaryQuestions(): List<BinaryQuestion> {
        return parseApi.onUser().getNewBinaryQuestions()
    }

    suspend fun submitAnswers(friendId: String, isMe: Boolean, answers: List<BinaryQuestion>) {
        parseApi.onUser().submitAnswers(friendId, isMe, answers)
    }

    suspend fun reportUser(userId: String, message: String) {
        parseApi.onUser().reportUser(userId, message)
    }

    suspend fun updateUserInfo(userInfo: EditProfileInfo) {
        parseApi.onUser().updateUserInfo(userInfo)
    }

    suspend fun updateUserPhotos(photosToUpdate: List<EditProfilePhoto.Photo>) {
        parseApi.onUser().updateUserPhotos(photosToUpdate)
    }

    suspend fun deleteUserPhotos(photosToDelete: List<EditProfilePhoto.Photo>) {
        parseApi.onUser().deleteUserPhotos(photosToDelete)
    }

    suspend fun uploadUserPhotos(photosToUpload: List<EditProfilePhoto.NewPhoto>) {
        parseApi.onUser().uploadUserPhotos(photosToUpload)
    }

    suspend fun getGlobalConfig() = parseApi.onUser().getGlobalConfig()

    suspend fun likeWingmanSays(relationId: String) {
        parseApi.onRelations().likeWingmanSays(relationId)
    }

    suspend fun unlikeWingmanSays(relationId: String) {
        parseApi.onRelations().unlikeWingmanSays(relationId)
    }

    suspend fun getUserById(id: String, cached: Boolean = true): User? {
        // Looks the id up as a one-element list and returns null when no user comes back.
        return parseApi.onUser().getUsers(listOf(id), cached).firstOrNull()
    }

    suspend fun updateLastLogin() {
        return parseApi.onUser().updateLastLogin()
    }

    fun getLastActive() = parseApi.onUser().getLastActive()

    suspend fun getUserTypeString(): String {
        val initialMode = getInitialMode()
        val team = getTeam()

        // The first matching branch wins. For example, mode Both with no single friends, one
        // wingman and no pending wingmen gives "single". Any mode without a single role reaches
        // only the last two branches.
        return if (initialMode.isSingleOrBoth && team.hasSingleFriends()) {
            "single-wingman"
        } else if (initialMode.isSingleOrBoth && !team.hasWingmen()) {
            "single-alone"
        } else if (initialMode.isSingleOrBoth && team.hasPendingWingmen()) {
            "pending-single"
        } else if (initialMode.isSingleOrBoth) {
            "single"
        } else if (initialMode.isWingmanOrBoth && team.hasPendingSingleFriends()) {
            "pending-wingman"
        } else {
            "wingman"
        }
    }

    suspend fun addPhotoForSingleFromWingman(singleId: String, photoToAdd: Uri, context: Context) {
        parseApi.onUser().addPhotoForSingle(singleId, photoToAdd, context = context)
    }

    /**
     * Takes the last photo of a freshly fetched user. last() throws NoSuchElementException when
     * the photo list is empty.
     */
    suspend fun getLatestPhotoAddedByWingman(): UserPhoto = getUser().photos.last()

    /**
     * Converts the locally held Parse session user with no network call, and returns null when
     * nobody is logged in.
     */
    fun getCurrentUser() = ParseUser.getCurrentUser()?.toUser()

    fun getFeedMode(context: Context, recipientId: String): String? {
        val keyPrefix = "feed_mode_wingman_name"
        val sharedPrefsEditor = SharedPreferencesEditor(context, "FEED_MODE")
        val prefs = sharedPrefsEditor.getPreferences
        // The key is the fixed prefix followed by recipientId in the "FEED_MODE" preferences, with
        // an empty string as the default.
        return prefs.getString(keyPrefix + recipientId, "")
    }

    suspend fun loginAsUser(userId: String, onResponse: () -> Unit) {
        val parseApiSignUp = parseApi.onSignUp()
        // The backend returns a custom token, and the method returns once Firebase sign-in has
        // started, not when it finishes. After the sign-in and ID-token tasks succeed, a new
        // main-thread scope forces another token refresh, logs into Parse and then calls
        // onResponse. onResponse runs only when every step succeeds.
        val token = parseApiSignUp.debugLogin(userId)
        // Function to perform login
        fun performLogin() {
            Firebase.auth.signInWithCustomToken(token)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val user = task.result?.user

                        // Get Firebase ID token
                        user?.getIdToken(true)?.addOnCompleteListener { tokenTask ->
                            if (tokenTask.isSuccessful) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    parseApiSignUp.login(user.uid, getIdToken(user))
                                    onResponse()
                                }
                            }
                        }
                    }
                }
        }
        // Perform login immediately with the current token
        performLogin()
    }

    suspend fun hideSingleProfile() {
        // Changes the flags and gender on the locally held Parse user and waits for the background
        // save to finish. liveUser is not updated.
        val currentSingle = ParseUser.getCurrentUser()
        currentSingle.put("single", false)
        currentSingle.put("singleAlone", false)
        currentSingle.put("includeInFeed", false)
        currentSingle.put("pendingSingle", false)
        currentSingle.put("gender", "unknown")
        ParseCoroutines.suspendRun(currentSingle.saveInBackground())
    }
}
