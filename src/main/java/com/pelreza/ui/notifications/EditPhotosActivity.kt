/*
 * Lets the user edit a three-column grid of profile photos and videos, then save them through the
 * shared EditProfileViewModel. onCreate must run first: it builds the binding, the grid, the
 * permission helper, the photos observer, the button listeners and the picker result handler. A
 * picked item is copied into a temp file and passed to viewModel.addPhoto. The photos observer
 * then refreshes the adapter. Save shows the progress bar, calls submit inside a coroutine, then
 * hides the bar and finishes.
 */
package com.pelreza.ui.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.ui.databinding.ActivityEditPhotosBinding
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.screens.edit_profile.EditProfilePhotoAdapter
import com.pelreza.ui.screens.edit_profile.EditProfileViewModel
import com.pelreza.ui.utils.ViewUtils
import com.zhihu.matisse.Matisse
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayInputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditPhotosActivity : Hilt_EditPhotosActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, EditPhotosActivity::class.java)
    }

    private lateinit var binding: ActivityEditPhotosBinding

    @Inject
    lateinit var progressiveMediaSourceFactory: ProgressiveMediaSource.Factory
    private lateinit var readStoragePermission: RequestPermissions
    /**
     * Built on first use, so the navigator exists before initializeHandlers gives it the picker
     * launcher.
     */
    private val navigator: EditPhotosNavigator by lazy { EditPhotosNavigator(this) }
    internal val viewModel: EditProfileViewModel by viewModels()

    /**
     * Lazy because it reads binding, which is only set in onCreate; its first use comes after
     * binding is inflated. Tapping add in the grid opens the picker, and removal goes straight to
     * the view model.
     */
    internal val adapter: EditProfilePhotoAdapter by lazy {
        EditProfilePhotoAdapter(
            progressiveMediaSourceFactory,
            ::openPhotoPicker,
            viewModel::removePhoto,
            binding.editProfilePictures,
            viewModel.currentUser
        )
    }

    private val itemTouchHelper by lazy {
        ItemTouchHelper(SimpleItemTouchCallback(this))
    }

    /**
     * Opens the picker only when permission is granted; readStoragePermission must already be set
     * by initializePermissions.
     */
    private fun openPhotoPicker() {
        readStoragePermission.handlePermissionsRequest {
            if (it) navigator.openAddPhoto(ViewUtils.isDarkModeActive(binding.root))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditPhotosBinding.inflate(layoutInflater)
        binding.editProfilePictures.layoutManager = GridLayoutManager(this, 3)
        binding.editProfilePictures.adapter = adapter
        // Attached after the adapter is set, so touch handling applies to the populated grid.
        itemTouchHelper.attachToRecyclerView(binding.editProfilePictures)
        setContentView(binding.root)
        initializePermissions()
        initializePhotos()
        initializeButtonClickListeners()
        initializeHandlers()
    }

    private fun initializeHandlers() {
        // Activity result launchers must be registered before the activity reaches STARTED, which
        // is why this runs inside onCreate.
        navigator.matisseImageHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { // Handle the returned Uris
                onPhotosPicked(it)
            }
    }

    private fun onPhotosPicked(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        if (resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used; first() throws if the result holds no entries.
            val firstUri = Matisse.obtainResult(data).first()
            val path = Matisse.obtainPathResult(data).first()
            // The file extension alone decides the branch: only exactly "mp4" is treated as video,
            // and every other extension is saved as jpg.
            val extension = MimeTypeMap.getFileExtensionFromUrl(path)
            // A null stream makes both branches skip silently.
            val inputStream = contentResolver.openInputStream(firstUri)
            if (extension == "mp4") {
                inputStream?.let { inputStreamNonNull ->
                    val fileId = firstUri.lastPathSegment!!
                    val videoFile = FileUtil.saveTempFile("${fileId}_cached", "mp4", inputStreamNonNull)
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(this, firstUri)
                    // If no frame can be read, no entry is added, though the video copy is already
                    // saved.
                    val thumbnailImage = retriever.frameAtTime

                    if (thumbnailImage != null) {
                        // Rescale the thumbnail if necessary
                        val rescaledThumbnail = ImageHandler.normalizeLargeProfilePhoto(thumbnailImage)

                        // Name the thumbnail after the picked video
                        val thumbnailName = File(path).nameWithoutExtension
                        val thumbnailInputStream = ByteArrayInputStream(rescaledThumbnail)
                        val thumbnailImageSavedOnDisk = FileUtil.saveTempFile(thumbnailName, ".jpg", thumbnailInputStream)

                        // Pairs the saved thumbnail as the displayed image with the cached video
                        // file.
                        viewModel.addPhoto(thumbnailImageSavedOnDisk.toUri(), videoFile.toUri())
                    }
                }
            } else {
                inputStream?.let { inputStreamNonNull ->
                    val fileId = firstUri.lastPathSegment!!
                    // Images get a null video URI, which marks the entry as a still photo.
                    FileUtil.saveTempFile("${fileId}_cached", "jpg", inputStreamNonNull).also { file ->
                        viewModel.addPhoto(photoUri = file.toUri(), null)
                    }
                }
            }
        }
    }

    private fun initializePermissions() {
        // Android 13 and above use READ_MEDIA_IMAGES, and older versions use
        // READ_EXTERNAL_STORAGE.
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE

        readStoragePermission = RequestPermissions(null, arrayOf(permission), this)
        readStoragePermission.registerActivityListener(activityResultRegistry)
    }

    private fun initializeButtonClickListeners() {
        binding.icCloseScreen.setOnClickListener {
            finish()
        }
        binding.btnAddPhotoFromCameraRoll.setOnClickListener {
            readStoragePermission.handlePermissionsRequest {
                if (it) navigator.openAddPhoto(ViewUtils.isDarkModeActive(binding.root))
            }
        }
        binding.btnSave.setOnClickListener {
            // lifecycleScope cancels this block if the activity is destroyed, so finish is only
            // reached after submit returns.
            lifecycleScope.launch {
                showProgress()
                viewModel.submit()
                hideProgress()
                finish()
            }
        }
    }

    private fun initializePhotos() {
        viewModel.photos.observe(this) {
            // Each emission is a list with a flag, and the adapter only receives lists whose flag
            // is true.
            val (photos, requestSubmit) = it
            if (requestSubmit) {
                adapter.submitList(photos)
            }
        }
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }
}
