/*
 * Lets the user pick a photo for another user, the one given by the SINGLE_ID extra, and save it
 * through ProfileViewModel, then open that user's profile. onCreate fills the views from the
 * intent extras and registers the picker result launcher, which it hands to AddPhotoNavigator. It
 * also observes the view model's loading flag to show or hide a blurred progress overlay. The add
 * button checks a storage permission before opening the picker. onPhotosPicked copies the chosen
 * image to a temp file held in photoToBeSaved, which the save button needs; delete clears that
 * field again.
 */
package com.pelreza.ui.screens.edit_profile

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.databinding.ActivityHelpSingleShineBinding
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.screens.profile.ProfileViewModel
import com.pelreza.ui.utils.ActivityResultUtils.component1
import com.pelreza.ui.utils.ActivityResultUtils.component2
import com.pelreza.ui.utils.ViewUtils
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.renderscript.BlurView
import com.pelreza.ui.components.dialog.DialogFactory
import com.zhihu.matisse.Matisse
import kotlinx.coroutines.launch
import java.io.File

class HelpSingleShineActivity : FullscreenActivity() {

    private lateinit var binding: ActivityHelpSingleShineBinding
    /**
     * Assigned only inside requestStoragePermissions, which the add button calls before using it,
     * so reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var readStoragePermission: RequestPermissions

    private val navigator: AddPhotoNavigator by lazy {
        AddPhotoNavigator(this)
    }

    /**
     * Set only when a non-mp4 file is picked. While it is null, save shows a toast instead of
     * saving, and onResume hides the delete icon.
     */
    private var photoToBeSaved: Uri? = null
    private val viewModel: ProfileViewModel by viewModels()

    companion object {
        const val SINGLE_ID = "singleId"
        const val PROFILE_PHOTO = "profilePhoto"
        const val USER_NAME = "userName"

        const val REQUEST_CODE_PHOTOS_ADDED = 131
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpSingleShineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeViews()
        initializeHandlers()
        initializeObservers()
    }

    private fun initializeObservers() {
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    private fun initializeHandlers() {
        // Activity result launchers must be registered before the activity is started, which is
        // why this runs from onCreate rather than from the add button's click handler.
        val addPhotoActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onPhotosPicked(result)
        }
        navigator.matisseImageHandler = addPhotoActivityResultLauncher
    }

    override fun onResume() {
        super.onResume()

        // The delete icon's visibility is recomputed only here, so it changes when the activity
        // comes back to the foreground, not at the moment the field changes.
        binding.imgDelete.visibility = if (photoToBeSaved == null) View.GONE else View.VISIBLE
    }

    private fun initializeViews() {
        val intent = intent
        val profilePhoto = intent.getStringExtra(PROFILE_PHOTO)
        val singleId = intent.getStringExtra(SINGLE_ID)

        // profilePhoto is passed through as it came in the intent, string or null, because
        // updatePhoto takes Any? for Glide's load.
        updatePhoto(profilePhoto, binding.imgSinglePhoto)

        binding.imgExit.setOnClickListener {
            finish()
        }

        val userName = intent.getStringExtra(USER_NAME)
        // A missing USER_NAME extra gives null, and Kotlin's string template renders it as the
        // text "null", e.g. "Help null shine!".
        val headingText = "Help $userName shine!"
        binding.textHelpUserShine.text = headingText

        val explanationsText = "Add your favourite photo of $userName that you want others to see!"
        binding.explanationText.text = explanationsText

        binding.imgDelete.setOnClickListener {
            photoToBeSaved = null
            binding.photoLayout.visibility = View.GONE
        }

        binding.saveButton.setOnClickListener {
            // Without a SINGLE_ID extra the save button does nothing and shows no message.
            if (singleId != null) {
                validateAndSaveSinglePhoto(singleId)
            }
        }

        binding.addButton.setOnClickListener {
            // A new RequestPermissions is built and registered on every click, and only after that
            // is handlePermissionsRequest called on it.
            requestStoragePermissions()

            readStoragePermission.handlePermissionsRequest { isPermissionGranted ->
                if (isPermissionGranted) {
                    navigator.openAddPhoto(ViewUtils.isDarkModeActive(binding.root))
                } else {
                    // On denial the dialog's first action does nothing, and the second opens the
                    // app settings through the navigator.
                    DialogFactory.createPermissionDialog(
                        this@HelpSingleShineActivity,
                        { },
                        { navigator.goToSettings(this@HelpSingleShineActivity) })
                        .show()
                }
            }
        }
    }

    private fun updatePhoto(uri: Any?, imageView: ShapeableImageView) {
        Glide.with(this)
            .load(uri)
            .into(imageView)

    }

    private fun validateAndSaveSinglePhoto(singleId: String) {
        if (photoToBeSaved == null) {
            Toast.makeText(this, "Please select a photo to add", Toast.LENGTH_LONG).show()
            return
        }

        // The save runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed before the suspend calls return; the profile is looked up by id only after the
        // photo call completes, and the activity finishes after that.
        lifecycleScope.launch {
            viewModel.addPhotoForSingleFromWingman(singleId, photoToBeSaved!!, this@HelpSingleShineActivity)
            val singleUser = viewModel.getUserById(singleId)
            singleUser?.let {
                navigator.goToProfile(this@HelpSingleShineActivity, it)
            }
            finish()
            finish()
        }
    }

    private fun requestStoragePermissions() {
        // Android 13 (TIRAMISU, API 33) and later use the media-specific image permission, while
        // older versions use the general external storage read permission.
        val readStoragePermissionName =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                Manifest.permission.READ_EXTERNAL_STORAGE
            else Manifest.permission.READ_MEDIA_IMAGES

        readStoragePermission = RequestPermissions(
            null,
            arrayOf(readStoragePermissionName),
            this
        )
        readStoragePermission.registerActivityListener(activityResultRegistry)
    }

    private fun onPhotosPicked(activityResult: ActivityResult) {
        // The destructuring relies on the imported component1 and component2 extensions for
        // ActivityResult.
        val (resultCode, data) = activityResult

        if (resultCode == Activity.RESULT_OK) {
            // Only the first picked item is used. first() throws if the result list is empty.
            val mediaUris = Matisse.obtainResult(data).first()
            val mediaPaths = Matisse.obtainPathResult(data)

            // The type is judged by the extension of the first path. Any extension other than
            // exactly "mp4" takes the photo branch.
            val fileType = MimeTypeMap.getFileExtensionFromUrl(mediaPaths.first())
            val inputStream = contentResolver.openInputStream(mediaUris)

            // The video branch copies the video to a temp file, grabs a frame with
            // MediaMetadataRetriever, normalizes it, saves it as a jpg and passes both files to
            // viewModel.addPhoto. It never sets photoToBeSaved, so the save button still asks for
            // a photo afterwards.
            if (fileType == "mp4") {
                if (inputStream != null) {
                    val tempVideoFile = FileUtil.saveTempFile(
                        "${mediaUris.lastPathSegment!!}_cached",
                        "mp4",
                        inputStream
                    )
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(this, mediaUris)
                    val image = mediaMetadataRetriever.frameAtTime
                    // frameAtTime can return null, and in that case the video file stays cached
                    // but nothing is added.
                    if (image != null) {
                        val normalizedPhotoBytes = ImageHandler.normalizeLargeProfilePhoto(image)
                        val tempVideoThumbnail = FileUtil.saveTempFile(
                            File(mediaPaths.first()).nameWithoutExtension,
                            "jpg",
                            normalizedPhotoBytes.inputStream()
                        )
                        viewModel.addPhoto(
                            Uri.fromFile(tempVideoThumbnail),
                            Uri.fromFile(tempVideoFile)
                        )
                    }
                }
            } else {
                if (inputStream != null) {
                    // The stream is copied into a local temp file named after the URI's last path
                    // segment plus "_cached", so later code works with a file Uri instead of the
                    // picker's content Uri.
                    val photoFile = Uri.fromFile(
                        FileUtil.saveTempFile(
                            "${mediaUris.lastPathSegment!!}_cached",
                            "jpg",
                            inputStream
                        )
                    )
                    photoToBeSaved = photoFile
                    updatePhoto(photoFile, binding.imgPhotoResult)
                    binding.photoLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    fun showProgress() {
        // Hiding the keyboard first and waiting 100 ms gives it time to close before the root view
        // is captured for the blur.
        if (ViewUtils.isKeyboardVisible(binding.root)) {
            ViewUtils.hideKeyboard(binding.root)
            binding.root.postDelayed({
                showBlurView()
                binding.progressBar.visibility = View.VISIBLE
            }, 100)

        } else {
            showBlurView()
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    private fun showBlurView(improveLegibility: Boolean = false) {
        // The root view is rendered to a blurred bitmap and shown in the overlay image. No caller
        // here passes improveLegibility, so it is always false.
        binding.fullscreenBlurView.setImageBitmap(
            BlurView.blurView(
                binding.root,
                5f,
                0.1f,
                improveLegibility
            )
        )

        binding.fullscreenBlurView.fadeIn()
    }

    fun hideProgress() {
        // Hiding needs no delay, even when showProgress was delayed; only the overlay is faded
        // out, and the bitmap stays set.
        binding.progressBar.visibility = View.GONE
        hideBlurView()
    }

    private fun hideBlurView() {
        binding.fullscreenBlurView.fadeOut()
    }
}
