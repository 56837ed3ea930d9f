/*
 * Backs the profile screen. Intents passed to register are mapped by switchMap to repository
 * calls, which are wrapped by rxSingle or rxCompletable and given the provider's scheduler
 * transformer, so a newer intent disposes the previous in-flight call. Beside the stream, it
 * exposes LiveData for the edited photo list and a loading flag. It also builds image pager items
 * from a user's photos, resolving each uploader through the repository. prepareUserPhotoItems
 * overwrites cachedImages on every call.
 */
package com.pelreza.ui.screens.profile

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserPhoto
import com.pelreza.ui.generic.image_pager.UserPhotoItem

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle

class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Starts as an empty list paired with false; addPhoto posts the grown list paired with true.
     */
    val photos: MutableLiveData<Pair<List<EditProfilePhoto>, Boolean>> =
        MutableLiveData(emptyList<EditProfilePhoto>() to false)

    private val _isLoading = MutableLiveData(false)
    /**
     * postValue lets background threads call this; observers receive the value later on the main
     * thread.
     */
    fun updateLoading(value: Boolean) = _isLoading.postValue(value)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * No error handling is applied here, so an exception from any handler reaches the returned
     * stream and ends it. LikeTestimonial emits no result, only completion.
     */
    fun register(intents: Observable<ProfileIntent>): Observable<ProfileResult> = intents
        .switchMap { intent ->
            when (intent) {
                is ProfileIntent.Unmatch -> handleUnmatch(intent.matchId)
                is ProfileIntent.GetUser -> handleGetUser()
                is ProfileIntent.GetOtherUser -> handleGetOtherUser(intent.user)
                is ProfileIntent.GetNewUser -> handleGetNewUser(intent.user)
                is ProfileIntent.LikeTestimonial -> handleLikeTestimonial(
                    intent.relationId,
                    intent.alreadyLiked
                ).toObservable()
            }
        }

    /**
     * Given a matchId, removes the match
     */
    private fun handleUnmatch(matchId: String): Observable<ProfileResult.Unmatched> {
        // andThen emits Unmatched only after removeMatch returns without throwing.
        return rxCompletable {
            userRepository.removeMatch(matchId)
        }
            .andThen(Observable.just(ProfileResult.Unmatched))
            .compose(schedulerProvider.observableTransformer())
    }

    private fun handleGetUser(): Observable<ProfileResult.UserInfo> {
        // The three calls run one after another in one coroutine; if any throws, the Single errors
        // and no UserInfo is emitted.
        return rxSingle {
            val user = userRepository.getUser()
            val team = userRepository.getTeam()
            val initialMode = userRepository.getInitialMode()
            ProfileResult.UserInfo(user, team, initialMode)
        }
            .toObservable()
            .compose(schedulerProvider.observableTransformer())
    }

    private fun handleGetOtherUser(user: User): Observable<ProfileResult.OtherInfo> {
        return rxSingle {
            // When the repository returns null, the user passed in with the intent is shown
            // instead.
            val profile = userRepository.getUserById(user.id) ?: user
            val team = userRepository.getTeam()
            val me = userRepository.getUser()
            ProfileResult.OtherInfo(profile, team, me)
        }
            .toObservable()
            .compose(schedulerProvider.observableTransformer())
    }

    private fun handleGetNewUser(user: User): Observable<ProfileResult.OtherInfo> {
        return rxSingle {
            val team = userRepository.getTeam()
            val me = userRepository.getUser()

            (team.mySingleFriends + team.myWingmen)
                .first { relation ->
                    relation.wingman?.id == user.id || relation.singleFriend?.id == user.id
                }
                .run {
                    // The wingman side is checked first, so if both sides of a relation carry the
                    // id, the wingman is chosen. Otherwise the side that matched is used.
                    if (wingman?.id == user.id) {
                        ProfileResult.OtherInfo(wingman!!, team, me)
                    } else {
                        ProfileResult.OtherInfo(singleFriend!!, team, me)
                    }
                }
        }
            .compose(schedulerProvider.singleTransformer())
            .toObservable()
    }

    private fun handleLikeTestimonial(
        testimonialId: String,
        alreadyLiked: Boolean
    ): Completable {
        return rxCompletable {
            // alreadyLiked true unlikes, false likes, so the call toggles the current state.
            if (alreadyLiked) userRepository.unlikeWingmanSays(testimonialId)
            else userRepository.likeWingmanSays(testimonialId)
        }
            .compose(schedulerProvider.completableTransformer())
    }

    fun getBinaryQuestions(
        user: User,
        wingmanId: String? = null
    ): Single<List<BinaryQuestion>> = rxSingle {
        userRepository.getBinaryQuestions(user, wingmanId)
    }
        .compose(schedulerProvider.singleTransformer())

    /**
     * Method to update value of photos live data
     */
    fun addPhoto(photoUri: Uri, videoUri: Uri?) {
        // Copies the current list, or starts empty when there is no value. For example, with two
        // photos the new one gets position 2, which is the size before adding.
        val photoList = photos.value?.first?.toMutableList() ?: mutableListOf()
        photoList.add(EditProfilePhoto.NewPhoto(photoUri, videoUri, photoList.size))
        photos.postValue(photoList to true)
    }

    suspend fun addPhotoForSingleFromWingman(singleId: String, photoToAdd: Uri, context: Context) {
        // Loading is reset when the repository call finishes, whether it returns or throws.
        updateLoading(true)
        try {
            userRepository.addPhotoForSingleFromWingman(singleId, photoToAdd, context)
        } finally {
            updateLoading(false)
        }
    }

    suspend fun getUserById(singleId: String): User? {
        return userRepository.getUserById(singleId, false)
    }

    /**
     * Given a list of user ids, finds the corresponding [User] from [userRepository].
     * Blank or unknown ids map to [User.EMPTY]
     */
    private suspend fun findUsersById(userIds: List<String>): List<User> {
        val output = mutableListOf<User>()

        // Lookups run one at a time, and each id adds exactly one entry, so output[i] always
        // belongs to userIds[i].
        userIds.forEachIndexed { index, id ->
            if (id.isBlank()) {
                output.add(User.EMPTY)
            } else {
                output.add(
                    userRepository.getUserById(userIds[index]) ?: User.EMPTY
                )
            }
        }

        return output
    }

    private var cachedImages: List<UserPhoto> = emptyList()

    /**
     * Prepares the list of user photos for the image pager. This process includes fetching
     * the photo uploader's [User] object so that their first name can be displayed
     *
     * @return a list of [UserPhotoItem], to be consumed by the image pager
     */
    suspend fun prepareUserPhotoItems(user: User): List<UserPhotoItem> {
        cachedImages = when (user.photos.isEmpty()) {
            true -> emptyList()
            // Sorting by index fixes the pager order regardless of the order the photos are stored
            // in.
            false -> user.photos.sortedBy { it.index }
        }
        val uploaderIds: List<String> = cachedImages.map { it.uploader }
        val uploaders: List<User> = findUsersById(uploaderIds)

        return cachedImages.map { photo ->
            val uploader = if (photo.uploader.isNotBlank() && photo.uploader != user.id) {
                uploaders.firstOrNull {
                    it.id == photo.uploader
                }?.firstName
            } else {
                null
            }

            UserPhotoItem(
                id = photo.id,
                photo = photo.photo,
                video = photo.video,
                blurHash = photo.blurHash,
                uploaderName = uploader
            )
        }
    }
}
