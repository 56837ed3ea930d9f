/*
 * Wraps the Parse SDK for the signed-in user: it fetches and saves user records, search settings,
 * location, swipe counters, binary-question answers and photos, and calls cloud functions for
 * account deletion, data export and reports. Most writes take ParseUser.getCurrentUser(), set
 * fields on that in-memory object and suspend on saveInBackground through suspendRun, so each call
 * waits for its own round trip and later calls see the same object. Photos follow one path: they
 * are decoded, normalized by ImageHandler, written to a temp file and then uploaded. Reads map
 * Parse objects to domain models through toUser, toBinaryQuestion and toGlobalConfig.
 */
package com.pelreza.data.api.parse

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.parse.ParseConfig
import com.parse.ParseFile
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.pelreza.common.DateUtils.toLocalDateTime
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.data.SharedPreferencesEditor
import com.pelreza.data.api.ImageDownloader
import com.pelreza.data.api.parse.ParseCoroutines.suspendFind
import com.pelreza.data.api.parse.ParseCoroutines.suspendGet
import com.pelreza.data.api.parse.ParseCoroutines.suspendRun
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.domain.model.EditProfileInfo
import com.pelreza.domain.model.EditProfilePhoto
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.GlobalConfig
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.LatLng
import com.pelreza.domain.model.User
import com.pelreza.domain.model.UserSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.time.LocalDateTime
import java.util.ConcurrentModificationException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

class ParseApiUser @Inject constructor(
  private val imageDownloader: ImageDownloader,
  @ApplicationContext private val context: Context,
) {

  /**
   * With cached set, fetchIfNeededInBackground may reuse data already held locally, while
   * fetchInBackground always asks the server.
   */
  suspend fun getUser(cached: Boolean = false): User {
    val user = try {
      ParseUser.getCurrentUser().let {
        if (cached) {
          suspendGet(it.fetchIfNeededInBackground<ParseUser>())
        } else {
          suspendGet(it.fetchInBackground<ParseUser>())
        }
      }
    } catch (e: Exception) {
      null
    }
    return user?.toUser()
      ?: User.EMPTY
  }

  suspend fun getUsers(userIds: List<String>, cached: Boolean = true): List<User> {
    Timber.i("#getUsers: $userIds")
    if (userIds.isEmpty()) {
      return emptyList()
    }
    // Duplicate ids are collapsed before the query. The cache policy picks which source is tried
    // first: the local cache when cached is true, the network otherwise.
    val res = try {
      ParseQuery.getQuery<ParseObject>("_User")
        .whereContainedIn("objectId", userIds.distinct())
        .apply {
          cachePolicy = if (cached) ParseQuery.CachePolicy.CACHE_ELSE_NETWORK
          else ParseQuery.CachePolicy.NETWORK_ELSE_CACHE
        }
        .suspendFind()
    } catch (e: Exception) {
      Timber.w(e)
      return emptyList()
    }
    // Rows that are not ParseUser instances are dropped. A mapping exception on any one row
    // discards the whole result.
    return try {
      res
        .mapNotNull { apiUser -> (apiUser as? ParseUser)?.toUser() }
    } catch (e: Exception) {
      Timber.w(e)
      emptyList()
    }
  }

  /**
   * Fetches the current user if needed, copies the domain fields onto it through toParseUser, then
   * saves. Unlike getUser, failures propagate to the caller.
   */
  suspend fun saveUser(user: User) {
    Timber.i("#saveUser")
    suspendRun(suspendGet(ParseUser.getCurrentUser().fetchIfNeededInBackground<ParseUser>()).apply {
        user.toParseUser(this)
      }
      .saveInBackground())
  }

  /**
   * Returns quietly when nobody is signed in. firstTimeHome is set only once, but the save still
   * runs on every call. Only ConcurrentModificationException is caught; other errors propagate.
   */
  suspend fun setFirstTimeHome() {
    Timber.i("#firstTimeHome")
    val user = ParseUser.getCurrentUser() ?: return
    try {
      if (user.getDate("firstTimeHome") == null) {
        user.put("firstTimeHome", Date())
      }
      suspendRun(user.saveInBackground())
    } catch (e: ConcurrentModificationException) {
      Timber.e(e, "Error while trying to set first time home")
    }
  }

  suspend fun saveUserSettings(settingsToUpdate: UserSettings) {
    Timber.i("#updateUserSettings: $settingsToUpdate")
    // This local preference is set to true on every call, whatever settings are passed.
    SharedPreferencesEditor(context, ParseApiMatches.FEED_SHOW_2ND_PHOTO)
      .setBoolean(ParseApiMatches.FEED_SHOW_2ND_PHOTO, true)

    suspendRun(ParseUser.getCurrentUser().apply {
      with(settingsToUpdate) {
        pushNotifications?.let { put("allowPushNotifications", it) }
        // Always written, as the inverse of shouldHaveMoreResults.
        put("limitSearchDistance", !shouldHaveMoreResults)
        includeInFeed?.let { put("includeInFeed", it) }
        // Nullable settings are written only when present. Ages are clamped on one side each: a
        // minAge of 16 is stored as 18, and a maxAge of 2000 is stored as 1001.
        minAge?.coerceAtLeast(18)?.let { put("searchMinAge", it) }
        maxAge?.coerceAtMost(1001)?.let { put("searchMaxAge", it) }
        distance?.let { put("searchDistance", it) }
      }
    }.saveInBackground())
  }

  /**
   * Both ages are always written, with the same clamps as saveUserSettings.
   */
  suspend fun changeMinMaxAgePreferences(minAge: Int, maxAge: Int) {
    Timber.i("#updateMinMaxAgePreferences: $minAge to $maxAge")
    suspendRun(ParseUser.getCurrentUser().apply {
      put("searchMinAge", minAge.coerceAtLeast(18))
      put("searchMaxAge", maxAge.coerceAtMost(1001))
    }.saveInBackground())
  }

  // Stores true for the key, or removes the key entirely when the state is false
  private fun ParseObject.putOrRemoveIfFalse(key: String, userState: Boolean) {
    (if (userState) true else null).also {
      if (it == null) {
        remove(key)
      } else {
        put(key, it)
      }
    }
  }

  /**
   * The URI content is copied to a temp file first. The !! throws when the URI has no path
   * segment.
   */
  private suspend fun addPhotoForSingleCloudCall(
    singleId: String,
    photoToAdd: Uri,
    isVideo: Boolean,
    context: Context,
  ) {
    val stream = context.contentResolver.openInputStream(photoToAdd) ?: return
    val file =
      FileUtil.saveTempFile("${photoToAdd.lastPathSegment!!}_cached", "jpg", stream)

    // The _User pointer is built from the id alone, with no fetch, which is all that whereEqualTo
    // needs.
    val singleUser = ParseObject.create("_User").also { it.objectId = singleId }

    val singlePhotos = ParseQuery.getQuery<ParseObject>("UserPhotos")
      .whereEqualTo("user", singleUser)
      .suspendFind()

    // The new photo goes after the existing ones: with 3 photos already stored, index becomes 4.
    val index = singlePhotos.size + 1

    saveProfileImage(singleUser, file, "photoAddedByWingman", "photoAddedByWingman", true, index)

    // photoIds come from the query made before the upload above.
    val data = mapOf("photoIds" to singlePhotos.map { it.objectId }, "singleId" to singleId, "isVideo" to isVideo)
    // The analytics event is logged before the cloud call, so it is recorded even if that call
    // fails.
    Firebase.analytics.logEvent("wingmanAddedPhotoOfSingle", null)
    ParseCoroutines.callCloudFunction<String>("wingmanAddedPhotoOfSingle", data)
  }

  /**
   * A file URI is processed twice, once per field and filename pair, and each pass decodes and
   * normalizes the image again. http and https URLs are downloaded instead, and any other scheme
   * throws. A null path becomes File(""), which fails the exists check.
   */
  suspend fun saveProfileImage(photoUrl: String) {
    val photo = Uri.parse(photoUrl)
    when (photo.scheme) {
      "file" -> {
        val file = File(photo.path ?: "")
        if (!file.exists()) throw IllegalArgumentException("File does not exist: $photo")

        saveProfileImage(null, file, "profilePhoto", "largePhoto", false)
        saveProfileImage(null, file, "smallPhoto", "smallPhoto", false)
      }

      "http", "https" -> {
        downloadAndSaveUserProfileImage("profilePhoto", photo.toString())
      }

      else -> throw IllegalArgumentException("Unknown scheme: $photo")
    }
  }

  suspend fun addPhotoForSingle(
    singleId: String,
    photoToAdd: Uri,
    isVideo: Boolean = false,
    context: Context,
  ) {
    addPhotoForSingleCloudCall(singleId, photoToAdd, isVideo, context)
  }

  /**
   * Decodes the file, normalizes it, writes the bytes to a temp file named by filename, and passes
   * that file on to saveParseFile. The temp write and the upload run on the IO dispatcher.
   */
  private suspend fun saveProfileImage(
    singleUser: ParseObject? = null,
    photo: File,
    fieldName: String,
    filename: String,
    shouldStoreInCloud: Boolean,
    index: Int = 0,
  ) {
    val bitmap = BitmapFactory.decodeStream(FileInputStream(photo))
    val profileImageBytes = ImageHandler.normalizeLargeProfilePhoto(bitmap)
    withContext(Dispatchers.IO) {
      ByteArrayInputStream(profileImageBytes).use {
        val file = saveSingleTempFile(filename, "jpg", inputStream = it)
        saveParseFile(singleUser, fieldName, file, shouldStoreInCloud, index)
      }
    }
  }

  /**
   * The !! throws when the response has no body. use closes the stream once
   * saveUserProfileImageData returns or throws.
   */
  private suspend fun downloadAndSaveUserProfileImage(fieldName: String, photoUrl: String) {
    Timber.i("#saveUserProfileImage: $photoUrl")
    imageDownloader.get(photoUrl).also { response ->
      val inputStream = response.body!!.byteStream()
      val fileExtension = response.getFileExtension()
      withContext(Dispatchers.IO) {
        inputStream.use {
          saveUserProfileImageData(fieldName, fileExtension, inputStream)
        }
      }
    }
  }

  private fun Response.getFileExtension(): String {
    // The content type must be present. For example, image/jpeg maps through MimeTypeMap to "jpg",
    // giving ".jpg", and an unknown type gives ".tmp". The result includes the leading dot.
    val mimeType = body!!.contentType()!!.run { "$type/$subtype" }
    return ".${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "tmp"}"
  }

  private suspend fun saveParseFile(
    singleUser: ParseObject? = null,
    fieldName: String,
    file: File,
    saveInUserPhotos: Boolean,
    index: Int = 0,
  ) {
    // Moves saveParseFileContents onto the IO dispatcher.
    withContext(Dispatchers.IO) {
      saveParseFileContents(file, fieldName, saveInUserPhotos, singleUser, index)
    }
  }

  /**
   * Saves the image first, then the optional video, then the UserPhotos row that references them,
   * each awaited in order. If a file save throws, no row is created.
   */
  private suspend fun saveParseFileToUserPhotos(index: Int, imageFile: File, videoFile: File?) {
    Timber.d(
      "#saveParseFileToUserPhotos: $index, ${imageFile.name}, ${videoFile?.name}"
    )
    val photoParseFile = ParseFile(imageFile).apply {
      suspendRun(saveInBackground())
    }
    val videoParseFile = videoFile?.let { ParseFile(videoFile) }?.also {
      suspendRun(it.saveInBackground())
    }
    suspendRun(ParseObject("UserPhotos")
      .apply {
        put("photo", photoParseFile)
        put("user", ParseUser.getCurrentUser())
        videoParseFile?.let {
          put("video", videoParseFile)
        }
        put("index", index)
      }.saveInBackground())
  }

  internal fun saveSingleTempFile(filename: String, extension: String, inputStream: InputStream): File {
    return FileUtil.saveTempFile(filename, extension, inputStream)
  }

  suspend fun updateLocation(location: LatLng) {
    Timber.i("#updateLocation: $location")
    suspendRun(ParseUser.getCurrentUser().apply {
      put("geoLocation", ParseGeoPoint(location.lat, location.lng))
    }.saveInBackground())
  }

  /**
   * Sends the current user's objectId to the deleteAccount cloud function.
   */
  suspend fun deleteAccount() {
    ParseCoroutines.callCloudFunction<String>(
      "deleteAccount",
      mapOf("userId" to ParseUser.getCurrentUser().objectId)
    )
  }

  suspend fun downloadData() {
    ParseCoroutines.callCloudFunction<String>("downloadData", emptyMap())
  }

  /**
   * A null wingmanId selects answers with no wingman field, meaning ones the user gave directly.
   * Otherwise it selects answers from that wingman. The result is the latest three by createdAt,
   * with question included so toBinaryQuestion can read it without another fetch.
   */
  suspend fun getBinaryQuestions(userId: String, wingmanId: String?): List<BinaryQuestion> {
    return ParseQuery.getQuery<ParseObject>("BinaryAnswers")
      .apply {
        if (wingmanId == null) {
          whereDoesNotExist("wingman")
        } else {
          whereEqualTo("wingman", ParseUser().apply { objectId = wingmanId })
        }
      }
      .whereEqualTo("user", ParseUser().apply { objectId = userId })
      .setLimit(3)
      .orderByDescending("createdAt")
      .include("question")
      .suspendFind()
      .map { it.toBinaryQuestion() }
  }

  suspend fun getNewBinaryQuestions(): List<BinaryQuestion> {
    return ParseCoroutines.callCloudFunction<List<ParseObject>>("getBinaryQuestions", emptyMap()).map { it.toBinaryQuestion() }
  }

  /**
   * When isMe is true, the current user answers for themselves. Otherwise the current user is the
   * wingman and friendId is the subject. Answers are saved one at a time, so a failure leaves the
   * earlier ones saved and skips the rest.
   */
  suspend fun submitAnswers(friendId: String, isMe: Boolean, answers: List<BinaryQuestion>) {
    val wingman = if (isMe) null else ParseUser.getCurrentUser()
    val user = if (isMe) ParseUser.getCurrentUser() else ParseUser().apply { objectId = friendId }
    answers.forEach { answer ->
      suspendRun(ParseObject.create("BinaryAnswers").apply {
        wingman?.let {
          put("wingman", it)
          put("wingmanSays", true)
        } ?: put("wingmanSays", false)
        put("user", user)

        // The question is a pointer built from answer.id alone.
        val question = ParseObject.create("BinaryQuestions").apply {
          objectId = answer.id
        }
        put("question", question)
        put("answer", if (answer.isOption1) "option1" else "option2")
      }.saveInBackground())
    }
  }

  suspend fun reportUser(userId: String, message: String) {
    ParseCoroutines.callCloudFunction<String>(
      "reportUser", mapOf("userId" to userId, "comment" to message)
    )
  }

  /**
   * Loads all of the current user's UserPhotos rows. Rows missing from photosToUpdate get -1 and
   * stay untouched. Each matched row is saved in its own request.
   */
  suspend fun updateUserPhotos(photosToUpdate: List<EditProfilePhoto.Photo>) {
    Timber.i("#updateUserPhotos: $photosToUpdate")
    ParseQuery.getQuery<ParseObject>("UserPhotos")
      .whereEqualTo("user", ParseUser.getCurrentUser())
      .suspendFind()
      .forEach { apiPhoto ->
        val newIndex = photosToUpdate.find { photo -> photo.id == apiPhoto.objectId }?.photoIndex ?: -1
        if (newIndex >= 0) {
          apiPhoto.put("index", newIndex)
          suspendRun(apiPhoto.saveInBackground())
        }
      }
  }

  /**
   * Only rows whose objectId matches an entry in photosToDelete are deleted, one request each. Ids
   * with no stored row are ignored.
   */
  suspend fun deleteUserPhotos(photosToDelete: List<EditProfilePhoto.Photo>) {
    Timber.i("#deleteUserPhotos: $photosToDelete")
    ParseQuery.getQuery<ParseObject>("UserPhotos")
      .whereEqualTo("user", ParseUser.getCurrentUser())
      .suspendFind()
      .forEach { apiPhoto ->
        val foundPhoto = photosToDelete.find { photo -> photo.id == apiPhoto.objectId }
        if (foundPhoto != null) {
          suspendRun(apiPhoto.deleteInBackground())
        }
      }
  }

  /**
   * Photos are processed in order. toFile throws for any URI whose scheme is not file.
   */
  suspend fun uploadUserPhotos(photosToUpload: List<EditProfilePhoto.NewPhoto>) {
    Timber.i("#uploadUserPhotos: $photosToUpload")
    photosToUpload.forEach { photo ->
      val file = photo.uri.toFile()
      val videoFile = photo.videoUri?.toFile()

      // The whole video is copied into memory before being written to its own temp file.
      val videoBytes = videoFile?.let {
        val buffer = ByteArrayOutputStream().apply {
          val inputStream = FileInputStream(it)
          inputStream.source().buffer().use { source ->
            sink().buffer().use { sink ->
              sink.writeAll(source)
            }
          }
        }
        buffer.toByteArray()
      }

      val bitmap = file.inputStream().use { inputStream ->
        BitmapFactory.decodeStream(inputStream)
      }

      // When the image cannot be decoded, the photo is skipped along with its video, and the loop
      // continues.
      if (bitmap != null) {
        val bytes = ImageHandler.normalizeLargeProfilePhoto(bitmap)

        val photoFile = ByteArrayInputStream(bytes).use { inputStream ->
          FileUtil.saveTempFile(file.nameWithoutExtension, file.extension, inputStream)
        }

        val videoCacheFile = videoBytes?.let { byteArray ->
          ByteArrayInputStream(byteArray).use { inputStream ->
            FileUtil.saveTempFile(
              videoFile!!.nameWithoutExtension,
              videoFile.extension,
              inputStream
            )
          }
        }

        saveParseFileToUserPhotos(photo.photoIndex, photoFile, videoCacheFile)
      } else {
        Timber.e("Failed to decode bitmap from stream")
        Timber.e("Skipping upload due to bitmap decode failure")
      }
    }
  }

  /**
   * firstName is the first space-separated token: "Ana Maria Lopez" gives "Ana", and an empty name
   * gives "".
   */
  suspend fun updateUserInfo(info: EditProfileInfo) {
    Timber.i("#updateUserInfo: $info")
    suspendRun(ParseUser.getCurrentUser().apply {
      put("firstName", info.name.split(" ")[0])
      put("name", info.name)
      put("age", info.age)
      put("city", info.location)
      // An empty occupation removes the field, and UNKNOWN gender or interest removes theirs. An
      // empty bio leaves the stored bio unchanged.
      if (info.occupation.isEmpty()) {
        remove("occupation")
      } else {
        put("occupation", info.occupation)
      }
      if (info.bio.isNotEmpty()) {
        put("bio", info.bio)
      }
      if (info.gender != Gender.UNKNOWN) {
        put("gender", info.gender.toKnownString())
      } else {
        remove("gender")
      }
      if (info.interest != Interest.UNKNOWN) {
        put("interestedIn", info.interest.toKnownString())
      } else {
        remove("interestedIn")
      }
    }.saveInBackground())
  }

  suspend fun updateLastLogin() {
    Timber.i("#updateLastLogin")
    suspendRun(ParseUser.getCurrentUser().apply {
      put("lastLogin", Date())
    }.saveInBackground())
  }

  /**
   * Reads the locally held user without fetching and does not suspend. A missing lastLogin returns
   * LocalDateTime.MIN.
   */
  fun getLastActive(): LocalDateTime {
    Timber.i("#getLastActive")
    return ParseUser.getCurrentUser().getDate("lastLogin")
      ?.toLocalDateTime() ?: LocalDateTime.MIN
  }

  /**
   * Each flag is either stored as true or removed, through putOrRemoveIfFalse.
   */
  suspend fun updateUserStates(isWingmanAlone: Boolean, isSingleAlone: Boolean) {
    Timber.i("#updateUserStates: isWingmanAlone=$isWingmanAlone, isSingleAlone=$isSingleAlone")
    suspendRun(ParseUser.getCurrentUser().apply {
      putOrRemoveIfFalse("singleAlone", isSingleAlone)
      putOrRemoveIfFalse("wingmanAlone", isWingmanAlone)
    }.saveInBackground())
  }

  suspend fun getGlobalConfig(): GlobalConfig {
    return suspendGet(ParseConfig.getInBackground()).toGlobalConfig()
  }

  suspend fun updateLastSwipeTime() {
    Timber.i("#updateLastSwipeTime")
    suspendRun(ParseUser.getCurrentUser().apply {
      put("lastSwipe", Date())
    }.saveInBackground())
  }

  suspend fun updateSwipeCount(id: String) {
    Timber.i("#updateSwipeCount")
    suspendRun(ParseUser.getCurrentUser().apply {
      // The counter is read from the locally held user, not refetched. It is copied to a mutable
      // map because getMap's result is replaced, not edited. For example, {"a": 2} with id "a"
      // gives {"a": 3}, and a new id starts at 1.
      val swipesCounter = getMap<Int>("swipesToday") ?: emptyMap()
      val newSwipesCounter = swipesCounter.toMutableMap()
      newSwipesCounter[id] = (newSwipesCounter[id] ?: 0) + 1
      put("swipesToday", newSwipesCounter)
    }.saveInBackground())
  }

  suspend fun clearSwipesData() {
    // Resets swipesToday to an empty map instead of removing the field.
    suspendRun(ParseUser.getCurrentUser().apply {
      put("swipesToday", emptyMap<String, Int>())
    }.saveInBackground())
  }
}
