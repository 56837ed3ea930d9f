/*
 * Backs a profile-editing screen. On creation it loads the user from the user repository, posts
 * each field into LiveData the screen binds to, and keeps that user as the baseline in
 * initialUser. Photo edits rebuild a copied list, renumber it and repost it. submit validates name
 * and age, compares the edited photos with the baseline to work out deletes, updates and uploads,
 * compresses new videos, then writes everything through the repositories. initialUser is only
 * assigned once loading has run, so submit and hasChanged rely on that having happened first.
 */
package com.pelreza.ui.screens.edit_profile

import android.app.Application
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.bumptech.glide.Glide
import com.pelreza.common.VideoHandler
import com.pelreza.data.repository.FeedRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.EditProfileInfo
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toEditProfilePhoto
import com.pelreza.ui.R
import java.io.File
import java.util.Collections
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

class EditProfileViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val feedRepository: FeedRepository
) :
    AndroidViewModel(application) {

    /**
     * Starts as true so the screen shows loading until the init coroutine finishes; submit raises
     * it again while saving.
     */
    private val _isLoading = MutableLiveData<Boolean>(true)
    val isLoading: LiveData<Boolean> = _isLoading
    /**
     * The Boolean is posted as true after loading and after addPhoto, and as false after a move or
     * a removal.
     */
    val photos = MutableLiveData<Pair<List<EditProfilePhoto>,Boolean>>(Pair(emptyList(), false))
    val name = MutableLiveData<String>()
    val age = MutableLiveData<Int?>()
    val gender = MutableLiveData<Gender>()
    val interest = MutableLiveData<Interest>()
    val occupation = MutableLiveData<String>()
    val location = MutableLiveData<String>()
    val bio = MutableLiveData<String>()

    /**
     * Check if the [bio] length is good then enable submit button
     */
    val submitEnabled = Transformations.map(bio) {
        // The limit is read from resources each time bio changes, so a bio exactly at the maximum
        // length still enables submit; until bio has a value, this has none either.
        return@map it.length <= getApplication<Application>().applicationContext.resources.getInteger(R.integer.bio_max_length)
    }

    private val _ageError = MutableLiveData<String?>(null)
    val ageError: LiveData<String?> = _ageError
    private val _nameError = MutableLiveData<String?>(null)
    val nameError: LiveData<String?> = _nameError
    private lateinit var initialUser: User

    /**
     * Throws a NullPointerException if the repository has no current user.
     */
    val currentUser get() = userRepository.getCurrentUser()!!


    init {
        viewModelScope.launch {
            handleLoadData()
            // Posted only after handleLoadData returns, so loading clears after every field has
            // been posted.
            _isLoading.postValue(false)
        }
    }

    /**
     * Load data from [userRepository]
     */
    private suspend fun handleLoadData() {
        userRepository.getUser().also(::populateUserInfo)
    }

    /**
     * Swap a photo at [currentIndex] to [desiredIndex]
     */
    fun movePhoto(currentIndex: Int, desiredIndex: Int) {
        // Works on a copy so the list held by the LiveData is not changed before the new value is
        // posted.
        val portfolioPhotos = photos.value?.first?.toMutableList()
        // Out-of-range indices do nothing. For example, swapping 0 and 2 in [A,B,C] gives [C,B,A],
        // which is then renumbered 0,1,2.
        if (portfolioPhotos != null && currentIndex < portfolioPhotos.size && currentIndex >= 0 && desiredIndex < portfolioPhotos.size && desiredIndex >= 0) {
            Collections.swap(
                portfolioPhotos,
                currentIndex,
                desiredIndex
            )
            portfolioPhotos.updateIndices()
            photos.postValue(portfolioPhotos to false)
        }
    }

    /**
     * Adds a new photo to the portfolio
     */
    fun addPhoto(photoUri: Uri, videoUri: Uri?) {
        // The new photo takes the current size as its index, so it becomes index 3 in a list of
        // three; a missing list starts empty.
        val portfolioPhotos = photos.value?.first?.toMutableList() ?: mutableListOf()
        portfolioPhotos.add(
            EditProfilePhoto.NewPhoto(
                photoUri,
                videoUri,
                portfolioPhotos.size
            )
        )
        photos.postValue(portfolioPhotos to true)
    }

    /**
     * Removes the photo at [indexToRemove] from the portfolio
     */
    fun removePhoto(indexToRemove: Int) {
        val portfolioPhotos = photos.value?.first?.toMutableList()
        if (portfolioPhotos != null && indexToRemove < portfolioPhotos.size && indexToRemove >= 0) {
            portfolioPhotos.removeAt(indexToRemove)
            // Removing index 1 from four photos shifts the later ones down, and renumbering leaves
            // indices 0,1,2.
            portfolioPhotos.updateIndices()
            photos.postValue(portfolioPhotos to false)
        }
    }

    /**
     * setIndex changes the photo objects themselves, which the copied list shares with the
     * previous value; AddNewPhoto entries keep their index.
     */
    private fun List<EditProfilePhoto>.updateIndices() {
        forEachIndexed { index, portfolioPhoto ->
            if (portfolioPhoto !is EditProfilePhoto.AddNewPhoto) {
                portfolioPhoto.setIndex(index)
            }
        }
    }

    /** Populates the editable fields from [user] */
    private fun populateUserInfo(user: User) {
        // Stored before anything is posted, so it serves as the baseline for hasChanged and
        // submit.
        initialUser = user

        name.postValue(user.name)
        age.postValue(user.age)
        // UNKNOWN is not posted, so gender stays unset until the user picks one; submit turns an
        // unset value back into UNKNOWN.
        if (user.gender != Gender.UNKNOWN) {
            gender.postValue(user.gender)
        }
        if (user.interestedIn != Interest.UNKNOWN) {
            interest.postValue(user.interestedIn)
        }
        occupation.postValue(user.occupation)
        location.postValue(user.city)
        bio.postValue(user.bio)

        // Sorted by stored index so the list opens in saved order.
        photos.postValue(user.photos.sortedBy { it.index }.map {
            it.toEditProfilePhoto()
        } to true)
    }


    /**
     * Send the updated information to [userRepository]
     *
     * Note: We calculate what to add, what to update and what to delete when we submit instead of live.
     */
    suspend fun submit() {
        // Errors are posted and the method returns before the loading flag is raised.
        if (checkForErrors()) return
        _isLoading.postValue(true)
        // The finally block clears loading even when compression or a repository call throws.
        try {
        val portfolioPhotos = photos.value?.first ?: emptyList()
        val initialPhotos = initialUser.photos.map { it.toEditProfilePhoto() }

        // Photos to delete if the photo IS NOT in the user's current list of portfolio photos
        val photosToDelete =
            initialPhotos
                .filter { portfolioPhoto ->
                    (portfolioPhotos.filterIsInstance<EditProfilePhoto.Photo>()
                        .none {
                            // Matching is by url, so a kept photo that only moved is not deleted.
                            // For example, a baseline [u1,u2] with only u2 left marks u1 for
                            // deletion.
                            it.url == portfolioPhoto.url
                        })
                }

        // Photos that are kept, sorted and re-indexed
        val finalPhotos =
            portfolioPhotos.filterNot { it in photosToDelete }
                .sortedBy { it.getIndex() }
                // Update the indexes of the photos
                .mapIndexed { index, portfolioPhoto ->
                    when (portfolioPhoto) {
                        is EditProfilePhoto.Photo -> portfolioPhoto.copy(photoIndex = index)
                        is EditProfilePhoto.NewPhoto -> portfolioPhoto.copy(photoIndex = index)
                        is EditProfilePhoto.AddNewPhoto -> portfolioPhoto
                        else -> throw IllegalArgumentException("Type must be of EditProfilePhoto")
                    }
                }

        // Existing photos that are kept, with their updated indexes
        val photosToUpdate = finalPhotos.filterIsInstance<EditProfilePhoto.Photo>()

        // Photos to add if the photo is a new photo in the user's current list of portfolio photos
        val photosToUpload = mutableListOf<EditProfilePhoto.NewPhoto>()

        // Compress videos
        withContext(Dispatchers.IO) {
            // Videos are handled one at a time, because each suspension lasts until its listener
            // resumes it.
            finalPhotos
                .filterIsInstance<EditProfilePhoto.NewPhoto>()
                .forEach {
                    val videoUri = it.videoUri
                    if (videoUri != null) {
                        // Bridges the callback-based compressor into the coroutine: on failure a
                        // RuntimeException leaves submit, and on cancellation the coroutine is
                        // cancelled.
                        suspendCancellableCoroutine<Unit> { continuation ->
                            val srcFile = videoUri.toFile()
                            // For example, /x/clip.mp4 becomes /x/compressed_clip.mp4 in the same
                            // folder.
                            val destPath =
                                srcFile.absolutePath.replace(
                                    srcFile.nameWithoutExtension, "compressed_${srcFile.nameWithoutExtension}"
                                )
                            val destFile = File(destPath)
                            VideoHandler.compressVideo(
                                srcFile,
                                destFile,
                                object : CompressionListener {
                                    override fun onProgress(percent: Float) {
                                        Timber.d(percent.toString())
                                    }

                                    override fun onStart() = Unit

                                    override fun onSuccess() {
                                        // Only the video URI is replaced with the compressed file;
                                        // the photo URI and index carry over.
                                        photosToUpload.add(it.copy(videoUri = Uri.fromFile(destFile)))
                                        continuation.resume(Unit)
                                    }

                                    override fun onFailure(failureMessage: String) {
                                        Timber.e(failureMessage)
                                        continuation.resumeWithException(
                                            RuntimeException(
                                                failureMessage
                                            )
                                        )
                                    }

                                    override fun onCancelled() {
                                        continuation.cancel()
                                    }
                                })
                        }
                    } else {
                        // New photos without a video are queued for upload unchanged.
                        photosToUpload.add(it)
                    }
                }
        }
        // Update the information
        withContext(Dispatchers.IO) {
            // name, age, occupation, location and bio must all hold values, or the non-null
            // assertions throw here.
            userRepository.updateUserInfo(
                EditProfileInfo(
                    portfolioPhotos,
                    name.value!!,
                    age.value!!,
                    gender.value ?: Gender.UNKNOWN,
                    interest.value ?: Interest.UNKNOWN,
                    occupation.value!!,
                    location.value!!,
                    bio.value!!,
                    ""
                )
            )
            // Automatically set age filters to +- 5 years of current age
            userRepository.changeAgePreferences(
                minAge = (age.value ?: 0) - 5,
                maxAge = (age.value ?: 0) + 5
            )

            // Reset feed if gender or interested in changed
            if (initialUser.gender != gender.value ||
                initialUser.interestedIn != interest.value
            ) {
                // Only the feed cached for this user's id is reset.
                feedRepository.feedCache.resetFeedFor(initialUser.id)
            }

            // Each photo call runs only when its list is non-empty, in the order delete, update,
            // upload.
            if (photosToDelete.isNotEmpty()) {
                userRepository.deleteUserPhotos(photosToDelete)
            }
            if (photosToUpdate.isNotEmpty()) {
                userRepository.updateUserPhotos(photosToUpdate)
            }
            if (photosToUpload.isNotEmpty()) {
                userRepository.uploadUserPhotos(photosToUpload)
            }
            // If any photos were deleted, updated, or added, clear the cache
            if (photosToDelete.isNotEmpty() || photosToUpdate.isNotEmpty() || photosToUpload.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    // Glide requires clearDiskCache to run off the main thread, which is why it is
                    // on the IO dispatcher.
                    Glide.get(getApplication<Application>()).clearDiskCache()
                }
            }
        }
        } finally {
            _isLoading.postValue(false)
        }
    }

    /**
     * Validates the name and age when the user clicks submit; returns true if there are errors
     */
    private fun checkForErrors(): Boolean =
        name.value!!.isBlank().also { isBlank ->
            if (isBlank) _nameError.postValue("Name cannot be empty")
            else _nameError.postValue(null)
        } or age.value.let {
            // The name and age checks are joined with or rather than ||, so the age check runs
            // even when the name is blank and both error fields refresh together. A null age
            // counts as valid and leaves ageError as it was; for example, 17 and 101 are errors,
            // while 18 and 100 pass.
            if (it == null) return@let false
            (it < 18 || it > 100).also { hasError ->
                if (hasError) _ageError.postValue("You must be at least 18 and less than 100 to use this service")
                else _ageError.postValue(null)
            }
        }

    /**
     * Check whether the data has been changed whatsoever
     */
    fun hasChanged(): Boolean {
        // Any single field that differs from the baseline, or any photo difference, counts as a
        // change.
        return initialUser.name != name.value || initialUser.city != location.value || initialUser.bio != bio.value || initialUser.age != age.value || initialUser.occupation != occupation.value || initialUser.gender != gender.value || initialUser.interestedIn != interest.value ||
                checkPhotosAreDifferent(
                    photos.value?.first ?: emptyList(),
                    initialUser.photos.map { it.toEditProfilePhoto() })
    }

    /**
     * Checks whether [newPhotos] differ from [oldPhotos] in size, order or content
     */
    private fun checkPhotosAreDifferent(
        newPhotos: List<EditProfilePhoto>,
        oldPhotos: List<EditProfilePhoto>
    ): Boolean {
        // A different count is a change without comparing elements.
        if (newPhotos.size != oldPhotos.size) return true
        for (i in newPhotos.indices) {
            // Elements are compared by position using equals, so reordering the same photos counts
            // as a change.
            if (oldPhotos[i] != newPhotos[i]) {
                return true
            }
        }
        // Same size and equal photos at every position mean nothing changed.
        return false
    }
}
