/*
 * Collects the user's onboarding answers into one OnboardingState, held in a MutableStateFlow that
 * each update method replaces with a modified copy. On creation it stores a fresh token, then
 * watches the state: every version is passed to the profile repository, and a pending invite is
 * loaded once the state carries an invite id from a link or a lookup. beginUpload takes the
 * finished state and sends it to UserRepository in a fixed order: account info, mode, settings,
 * media, invite acceptance and then a new invite. It reports each stage through uploadState. The
 * invite helpers edit the invite fields in the state and ask the repository to reject or accept.
 */
package com.pelreza.ui.new_onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.data.repository.OnboardingProfileRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.Invite
import com.pelreza.domain.model.InviteInfo
import com.pelreza.domain.model.LocalProfileMedia
import com.pelreza.domain.model.OnboardingProfile
import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.Photo
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.SingleInviteInfo
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserBasicInfo
import com.pelreza.domain.model.UserMandatoryInfo
import com.pelreza.domain.model.UserMode
import com.pelreza.domain.model.UserSettings
import com.pelreza.domain.model.Video
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.utils.SupportEmailHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.Period
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Viewmodel for the onboarding user flow.
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val onboardingProfileRepository: OnboardingProfileRepository,
    private val userRepository: UserRepository,
    private val userPreferences: UserPreferences,
    private val supportEmailHelper: SupportEmailHelper,
    private val coroutineScope: CoroutineScope,
    private val analytics: FirebaseAnalytics
) : ViewModel() {
    /**
     * Each update method reads the current value and writes back a copy with one or more fields
     * changed, so every other field carries over unchanged.
     */
    private val _onboardingState = MutableStateFlow(OnboardingState())
    val onboardingState: StateFlow<OnboardingState> get() = _onboardingState

    /** Holds the pending invite, if any */
    private val _invite = MutableStateFlow<Relation.PendingRelation?>(null)
    val invite: StateFlow<Relation.PendingRelation?> get() = _invite

    /** Sets and holds the current upload state */
    private val _uploadState = MutableStateFlow<UploadState>(UploadState.None)
    val uploadState: StateFlow<UploadState> get() = _uploadState

    /** A [Job] that loads the pending invite. */
    private var getInviteJob: Job? = null

    /**
     * updateUserToken runs before collection starts, so the first state the collector sees already
     * holds the token. collectLatest drops an unfinished handler block when a newer state arrives,
     * and updateFilteredContent is called for every state that reaches it.
     */
    init {
        viewModelScope.launch {
            updateUserToken()
            _onboardingState.collectLatest {
                onboardingProfileRepository.updateFilteredContent(it)
                // An invite lookup starts only when no earlier lookup is running, no invite is
                // loaded yet and the state holds an id. If getInvite returns null, _invite stays
                // null and the next state change can start another lookup.
                if (getInviteJob == null || getInviteJob?.isActive == false) {
                    if (_invite.value == null && (it.inviteFromLink != null || it.inviteFromLookup != null)) {
                        // The job is launched in the injected scope rather than inside the
                        // collector, so a newer state that cancels the collector's block does not
                        // cancel the lookup.
                        getInviteJob = coroutineScope.launch {
                            _invite.value = getInvite()
                        }
                    }
                }
            }
        }
    }

    /** Generates a random SMS Activation Token and stores it in *UserPreferences*. */
    private fun updateUserToken() {
        // The random UUID's 32 hex digits (122 random bits), without its dashes.
        val referralToken = UUID.randomUUID().toString().replace("-", "")
        // The same token is kept in the state and in UserPreferences under SMSActivationURL.
        _onboardingState.value = _onboardingState.value.copy(token = referralToken)
        userPreferences.SMSActivationURL = referralToken
    }

    fun updateForMyFriend(myFriend: Boolean) {
        _onboardingState.value = _onboardingState.value.copy(isWingman = myFriend)
    }

    fun updateInterest(interest: Interest) {
        _onboardingState.value = _onboardingState.value.copy(interest = interest)
    }

    fun updateGender(gender: Gender) {
        _onboardingState.value = _onboardingState.value.copy(gender = gender)
    }

    fun updatePhotos(photos: List<LocalProfileMedia>) {
        _onboardingState.value = _onboardingState.value.copy(photosAndVideos = photos)
    }

    fun updateBio(bio: String) {
        // A blank bio, such as "  ", is stored as null. beginUpload later turns it into an empty
        // string with orEmpty. The same rule applies to friendBio, city, email and firstName.
        _onboardingState.value =
            _onboardingState.value.copy(bio = if (bio.isBlank()) null else bio)
    }

    fun updateKnownTime(knownTime: Int) {
        _onboardingState.value = _onboardingState.value.copy(knownTime = knownTime)
    }

    /**
     * Returns the updated state so the caller can act on it at once without collecting the flow.
     */
    fun updateRelation(relation: String): OnboardingState {
        _onboardingState.value = _onboardingState.value.copy(relationshipType = relation)
        return _onboardingState.value
    }

    fun updateFriendBio(friendBio: String) {
        _onboardingState.value =
            _onboardingState.value.copy(friendBio = if (friendBio.isBlank()) null else friendBio)
    }

    /**
     * Unlike the single-field setters, this one writes the given values as they are, so a null
     * argument clears a field that was set earlier.
     */
    fun saveCreateAccountInfo(firstName: String?, age: Int?, email: String?, city: String?): OnboardingState {
        _onboardingState.value = _onboardingState.value.copy(
            firstName = firstName,
            age = age,
            email = email,
            city = city
        )
        return _onboardingState.value
    }

    fun updateCity(city: String) {
        _onboardingState.value = _onboardingState.value.copy(city = if (city.isBlank()) null else city)
    }

    fun updateEmail(email: String) {
        _onboardingState.value =
            _onboardingState.value.copy(email = if (email.isBlank()) null else email)
    }

    fun updateFirstName(firstName: String) {
        _onboardingState.value =
            _onboardingState.value.copy(firstName = if (firstName.isBlank()) null else firstName)
    }

    fun updateAge(age: Int) {
        _onboardingState.value = _onboardingState.value.copy(age = age)
    }

    fun updateOver18(over18: Boolean) {
        _onboardingState.value = _onboardingState.value.copy(over18 = over18)
    }

    fun updateNumber(countryCode: Int, phoneNumber: String) {
        _onboardingState.value = _onboardingState.value.copy(
            phoneNumber = phoneNumber,
            countryCode = countryCode
        )
    }

    /**
     * friendsCountryCode also decides whether beginUpload sends an invite. Any value other than
     * null or -1 sends one.
     */
    fun updateInvitedUser(name: String, countryCode: Int, phoneNumber: String): OnboardingState {
        _onboardingState.value = _onboardingState.value.copy(
            friendsNumber = phoneNumber,
            friendsCountryCode = countryCode,
            friendsName = name
        )
        return _onboardingState.value
    }

    /** Gets a [StateFlow] of [OnboardingProfile] objects for use in onboarding profile pager. */
    fun getOnboardingProfileList(backlogSize: Int): StateFlow<List<OnboardingProfile>> {
        return onboardingProfileRepository.getBacklog(backlogSize)
    }

    /**
     * Delegates to the repository and returns whatever it produces for the given pager index.
     */
    suspend fun requestFlip(index: Int) = onboardingProfileRepository.requestFlip(index)

    fun updateProfileByPreferences() {
        onboardingProfileRepository.updateProfileByPreferences()
    }

    suspend fun getSupportEmailIntent(): Intent = supportEmailHelper.getIntent()

    /**
     * Only the first outstanding invite is used. Its id goes into inviteFromLink, which lets the
     * collector in init load it as the pending invite. isWingman becomes true only for a
     * SingleFriend invitee type.
     */
    suspend fun checkForInvites() {
        val invites = userRepository.getOutstandingInvites()
        if (invites.isNotEmpty()) {
            _onboardingState.value = _onboardingState.value.copy(
                isWingman = invites.first().inviteeType == Invite.Type.SingleFriend,
                inviteFromLink = invites.first().id
            )
        }
    }

    /**
     * Both invite ids are cleared before the network call, so the collector in init does not start
     * a new lookup for the invite being rejected.
     */
    suspend fun removeInvite(receivedInviteInfo: ReceivedInviteInfo): OnboardingState {
        // Set the invite in the onboarding state to null, because the invitation is rejected
        _onboardingState.value = _onboardingState.value.copy(
            inviteFromLookup = null,
            inviteFromLink = null
        )

        // Remove the invite
        if (receivedInviteInfo.inviteType == Invite.Type.Wingman) {
            // A Wingman-type invite is rejected by its wingmanId. Every other type goes through
            // wingmanRejectsInvitation with the singleId.
            userRepository.rejectWingman(receivedInviteInfo.wingmanId)
        } else {
            userRepository.wingmanRejectsInvitation(receivedInviteInfo.singleId)
        }
        return _onboardingState.value
    }

    /**
     * Builds the new state, stores it and returns it. inviteAccepted is the flag that makes
     * beginUpload approve the matching invite.
     */
    fun markInviteAccepted(inviteInfo: ReceivedInviteInfo) = _onboardingState.value.copy(
        isWingman = inviteInfo.inviteType == Invite.Type.SingleFriend,
        inviteAccepted = true
    ).also { _onboardingState.value = it }

    /**
     * Same as markInviteAccepted, and also sets hasSingleProfileBioShown.
     */
    fun markInviteAcceptedForSingle(inviteInfo: ReceivedInviteInfo) = _onboardingState.value.copy(
        isWingman = inviteInfo.inviteType == Invite.Type.SingleFriend,
        inviteAccepted = true,
        hasSingleProfileBioShown = true
    ).also { _onboardingState.value = it }

    fun skipInviteUser(): OnboardingState {
        // -1 marks that the user chose not to invite a friend. beginUpload then skips the
        // SendingInvite stage, and Done reports false.
        _onboardingState.value = _onboardingState.value.copy(friendsCountryCode = -1)
        return _onboardingState.value
    }

    /** Gets the current logged in user asynchronously. */
    fun getUser(): Flow<User> = userRepository.liveUser.asFlow()

    /** A helper method to retrieve the proper invitation given a state. */
    private suspend fun getInvite(): Relation.PendingRelation? {
        // An invite whose id matches inviteFromLink is chosen first. A match on inviteFromLookup
        // is used only when no link match exists. If neither matches, the result is null.
        val inviteList = userRepository.getOutstandingInvites()
        return inviteList.firstOrNull {
            it.id == _onboardingState.value.inviteFromLink
        } ?: inviteList.firstOrNull {
            it.id == _onboardingState.value.inviteFromLookup
        }
    }

    /** Called upon to Logout of the current user. */
    suspend fun logout() = userRepository.logout()

    /** Called upon to start uploading to the back-end the info inserted by the user. */
    fun beginUpload() {
        // The state is read once at the start, so changes made while the upload runs do not affect
        // it. The block runs in viewModelScope and stops if the view model is cleared.
        viewModelScope.launch {
            // Information need to be obtained prior to start uploading
            val onboardingUser = _onboardingState.value
            val user = userRepository.getUser()
            // With no media list the upload ends here, and uploadState stays at its previous
            // value.
            val photosAndVideos = onboardingUser.photosAndVideos ?: return@launch

            // The first media item provides the profile photo.
            val profilePhotoFile: Uri = when (val profile = photosAndVideos.first()) {
                is Photo -> profile.file
                is Video -> profile.photoFile
                else -> Uri.EMPTY // this shouldn't happen
            }

            // Progress moves through ConfiguringAccount, UploadingPhotos, then AcceptingInvite and
            // SendingInvite when they apply, and finally Done.
            _uploadState.value = UploadState.ConfiguringAccount
            // First save the mandatory information
            userRepository.saveMandatoryInfo(
                UserMandatoryInfo(
                    profilePhotoFile.toString(),
                    onboardingUser.firstName.orEmpty(),
                    onboardingUser.age,
                    onboardingUser.email.orEmpty()
                )
            )

            // Only the Single saves gender, interest, city and bio
            if (onboardingUser.isWingman != true) {
                // A null isWingman counts as a Single here and in the mode choice below, so both
                // checks treat it the same way.
                userRepository.saveBasicInfo(
                    UserBasicInfo(
                        onboardingUser.gender,
                        onboardingUser.interest,
                        onboardingUser.city.orEmpty(),
                        onboardingUser.bio.orEmpty()
                    )
                )
            }

            // Save the correct initial mode
            if (onboardingUser.isWingman == true) {
                userRepository.setInitialMode(UserMode.Wingman)
            } else {
                userRepository.setInitialMode(UserMode.Single)
            }

            // Save the users settings calculated by how old the person is.
            val age = onboardingUser.birthday?.let { userBirthday ->
                Period.between(userBirthday, LocalDate.now()).years
            } ?: onboardingUser.age ?: 23

            // Each call builds the range as age - 5 to age + 5 around the computed age.
            userRepository.saveUserSettings(
                UserSettings(
                    200,
                    age - 5,
                    age + 5,
                    null,
                    null,
                    null,
                )
            )

            // Location is sent only when the state has one.
            onboardingUser.location?.let { userRepository.updateLocation(it) }

            // Items that are neither Photo nor Video are dropped, but the remaining items keep
            // their original list index. For example, [Photo, other, Video] uploads positions 0
            // and 2.
            _uploadState.value = UploadState.UploadingPhotos
            // Now for profile photos and videos
            val imageList = photosAndVideos.mapIndexedNotNull { index, content ->
                when (content) {
                    is Video -> EditProfilePhoto.NewPhoto(content.photoFile, content.videoFile, index)
                    is Photo -> EditProfilePhoto.NewPhoto(content.file, null, index)
                    else -> null
                }
            }
            // The photos are uploaded only after the settings and location calls return.
            userRepository.uploadUserPhotos(imageList)

            // Accept an invite if any was accepted
            if (onboardingUser.inviteAccepted) {
                // The invite is looked up again here and matched on either id. If none matches,
                // nothing is approved and the upload goes on.
                _uploadState.value = UploadState.AcceptingInvite
                val invites = userRepository.getOutstandingInvites()
                val relation = invites.firstOrNull {
                    (it.id == onboardingUser.inviteFromLookup || it.id == onboardingUser.inviteFromLink)
                }
                if (relation != null) {
                    if (onboardingUser.isWingman == true) { // the wingman accepts the single's invite.
                        // As wingman, the current user approves the relation's single. knownTime
                        // defaults to 2 and relationshipType defaults to "Friend".
                        userRepository.approveWingman(
                            user.id,
                            relation.singleFriend!!.id,
                            false,
                            onboardingUser.knownTime ?: 2,
                            onboardingUser.relationshipType ?: "Friend",
                            onboardingUser.friendBio.orEmpty()
                        )
                    } else { // if a wingman accepted the invite, auto accept it.
                        // As a Single, the current user approves the relation's wingman using the
                        // known time, relation type and text stored on the relation, with true as
                        // the third argument.
                        userRepository.approveWingman(
                            relation.wingman!!.id,
                            user.id,
                            true,
                            relation.knownTime,
                            relation.relationType,
                            relation.wingmanSays
                        )
                    }
                }
            }

            // Send another invite if needed
            val cc = onboardingUser.friendsCountryCode
            // The same condition also sets the flag passed to Done.
            if (cc != null && cc != -1) {
                _uploadState.value = UploadState.SendingInvite
                if (onboardingUser.isWingman == true) {
                    // The wingman's invite to a single waits one second before the request is
                    // made.
                    delay(1000)
                    try {
                        userRepository.inviteSingle(
                            InviteInfo(
                                phoneNumber = onboardingUser.friendsNumber!!,
                                countryCode = cc,
                                contactName = onboardingUser.friendsName!!,
                                firstTime = true
                            ),
                            SingleInviteInfo(
                                relationType = onboardingUser.relationshipType ?: "Friend",
                                knownTime = onboardingUser.knownTime ?: 2,
                                wingmanSays = onboardingUser.friendBio.orEmpty(),
                                howMet = "",
                                interestedIn = onboardingUser.interest,
                                gender = onboardingUser.gender
                            )
                        )
                    } catch (e: Throwable) {
                        // Cancellation is rethrown so a cancelled upload stops. Any other failure
                        // is only logged, and the upload still reaches Done.
                        if (e is CancellationException) throw e
                        Timber.e(e)
                    }
                } else {
                    try {
                        userRepository.inviteWingman(
                            InviteInfo(
                                phoneNumber = onboardingUser.friendsNumber!!,
                                countryCode = cc,
                                contactName = onboardingUser.friendsName!!,
                                firstTime = true
                            )
                        )
                    } catch (e: Throwable) {
                        // Same handling as the single invite: cancellation is rethrown, and any
                        // other error is logged and the upload continues.
                        if (e is CancellationException) throw e
                        Timber.e(e)
                    }
                }
            }
            // The user states, team and user are refreshed after all writes, so later screens read
            // the data just saved.
            userRepository.updateUserStates()
            // Get team to update team data
            userRepository.getTeam(false)

            // Get user to update user data
            userRepository.getUser(false)

            // The Done flag is true only when an invite was attempted, even if that attempt failed
            // and was logged above.
            _uploadState.value = UploadState.Done((cc != null && cc != -1))
        }
    }

    /** Logs the start of the reCAPTCHA check that sending the code again goes through. */
    fun startReCaptchaAnalyticsSession() = analytics.logEvent("reCaptchaSessionStarted", null)

    /**
     * The callback starts HomeActivity with CLEAR_TASK and NEW_TASK. This removes the current
     * task's activities and makes home the root of a fresh task.
     */
    suspend fun loginAsUser(value: String, context: Context) {
        userRepository.loginAsUser(value) {
            context.startActivity(
                Intent(context, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
