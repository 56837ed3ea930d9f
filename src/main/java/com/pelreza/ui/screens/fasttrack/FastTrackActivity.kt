/*
 * Shows a relation's profile card and lets the user replace its photo, save a picture of the card
 * to the gallery, or share that picture. The relation arrives as an intent extra and fills the
 * views in onCreate. Picking a photo runs from a read-permission check to the navigator, then
 * through the registered result launcher into onPhotoSelected, which caches the pick, and
 * onPhotoObtained, which updates the card. Saving and sharing run from a write-permission check to
 * savePhoto. There, takeScreenshot briefly changes the views while it renders the card, and
 * saveScreenshot writes the bitmap and inserts it into MediaStore.
 */
package com.pelreza.ui.screens.fasttrack

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.nhaarman.supertooltips.ToolTip
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.domain.model.RelationObject
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityFastTrackBinding
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.utils.ViewUtils
import com.zhihu.matisse.Matisse
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.io.nameWithoutExtension
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FastTrackActivity : FullscreenActivity() {
    /**
     * Read lazily from the extra that constructIntent stores; if the extra is absent, the cast to
     * a non-null type throws on first access, which happens during onCreate.
     */
    private val relation: RelationObject by lazy { intent.getSerializableExtra(KEY_RELATION) as RelationObject }
    private val navigator: FastTrackNavigator by lazy { FastTrackNavigator(this) }

    /**
     * Assigned only in onPhotoObtained; it holds the picked image shown on the card.
     */
    private var userPhotoUri: Uri? = null

    private lateinit var binding: ActivityFastTrackBinding

    /**
     * Assigned in initializeValues and read by changeText and revertText, so any screenshot needs
     * initializeValues to have run first.
     */
    private lateinit var originalBio: String
    private lateinit var readStoragePermission: RequestPermissions
    private lateinit var writeStoragePermission: RequestPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFastTrackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Permission helpers and the result launcher register with activityResultRegistry here,
        // during onCreate, as the Activity Result API requires registration before the activity
        // starts.
        initializePermissions()
        initializeHandlers()
        initClickListeners()
        initializeValues()
        initializeBubblePopup()

        Glide.with(this)
            .load(relation.photo)
            .placeholder(R.drawable.ic_add_photo)
            .into(binding.imgSinglePhoto)
    }

    private fun initClickListeners() {
        binding.imgSinglePhoto.setOnClickListener { openCameraRoll() }
        binding.addPhoto.setOnClickListener { openCameraRoll() }
        binding.share.setOnClickListener { shareImage() }
        binding.takeScreenshot.setOnClickListener { checkPermissionsAndSave() }
    }

// ---------------------------------------------------- //
// --- Sharing ---------------------------------------- //
// ---------------------------------------------------- //

    private fun shareImage() {
        // Sharing reuses the save path, with shouldShare set so that savePhoto sends the result
        // on.
        checkPermissionsAndSave(true)
    }

    private fun checkPermissionsAndSave(shouldShare: Boolean = false) {
        // The save happens only when the write permission is granted; if it is denied, nothing
        // happens.
        writeStoragePermission.handlePermissionsRequest {
            if (it) savePhoto(shouldShare)
        }
    }

    /**
     * Take a screenshot and save it, if shouldShare is true share the image to other apps
     */
    private fun savePhoto(shouldShare: Boolean = false) {
        lifecycleScope.launch {
            val bitmap = takeScreenshot(binding.container)
            // The UUID text is turned into bytes, and its first 8 bytes are read as a long and
            // written in base 36. Those bytes are the ASCII codes of 8 hex characters, each below
            // 0x80, so the long is positive and the name has no minus sign.
            val fileName = "${UUID.randomUUID().toString().toByteArray().let {
                ByteBuffer.wrap(it).long.toString(36)
            }}.png"

            val imagePath = saveScreenshot(bitmap, fileName, this@FastTrackActivity, shouldShare)

            // An empty path means the MediaStore insert failed, so nothing is shared; the
            // read-grant flag lets the receiving app open the content URI.
            if (shouldShare && imagePath.isNotEmpty()) {
                // Share the saved image
                val imageUri = Uri.parse(imagePath)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "image/png"
                }
                startActivity(shareIntent)
            }
        }
    }

// ---------------------------------------------------- //
// --- Screenshot Functionality ----------------------- //
// ---------------------------------------------------- //

    /**
     * Take a screenshot of the provided [view].
     */
    private suspend fun takeScreenshot(view: View): Bitmap {
        // Define the views to be removed and to have their backgrounds removed
        val viewsToRemovePreScreenshot = listOf(
            binding.layoutTapToEditPopup,
            binding.btnEdit,
            binding.singleName,
            binding.wingmanName
        )

        // The name fields are in both lists: they lose their background and are also hidden while
        // the card is captured.
        val textViewsToTransparent =
            listOf(binding.singleName, binding.wingmanName, binding.wingmanContact)

        // The text, backgrounds and visibility change before capture; the 150 ms delay gives the
        // views time to relayout and redraw before view.draw renders them.
        changeText()
        removeBackgrounds(textViewsToTransparent)
        hideViews(viewsToRemovePreScreenshot)
        binding.imgExit.visibility = View.INVISIBLE

        delay(150)

        // The finally block restores the views even if createBitmap throws, as it does when the
        // view's width or height is zero before layout.
        try {
            val returnedBitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(returnedBitmap)
            view.draw(canvas)

            return returnedBitmap
        } finally {
            showViews(viewsToRemovePreScreenshot)
            // Backgrounds come back as this fixed colour, not as the drawables removed by
            // removeBackgrounds.
            val backgroundColour = ContextCompat.getColor(this, R.color.blue_fifty_percent_alpha)
            restoreBackgrounds(textViewsToTransparent, backgroundColour)
            revertText()
            binding.imgExit.visibility = View.VISIBLE
        }
    }

    private fun changeText() {
        binding.meet.text = resources.getString(R.string.meet) + " " + relation.singleName
        binding.sSingleFriend.text =
            (relation.wingmanName + resources.getString(R.string.s_single_friend))
        // A bio of 200 characters or fewer stays whole. For a 250-character bio whose last space
        // within its first 200 characters is at index 190, the result is the first 190 characters
        // plus "...". If those 200 characters contain no space, the full bio is kept.
        val truncatedBio =
            if (originalBio.length > 200) originalBio.substring(0, 200).let { bio ->
                val lastSpaceIndex = bio.lastIndexOf(' ')
                if (lastSpaceIndex != -1) originalBio.take(lastSpaceIndex) + "..."
                else originalBio
            } else originalBio
        binding.singleBio.text = truncatedBio
    }

    private fun revertText() {
        // Puts back the plain resource strings, without the names that changeText appended.
        binding.meet.text = resources.getString(R.string.meet)
        binding.sSingleFriend.text = resources.getString(R.string.s_single_friend)
        binding.singleBio.text = originalBio
    }

    /**
     * Save a screenshot to the gallery and devices photos
     */
    private fun saveScreenshot(
        bitmap: Bitmap,
        fileName: String,
        context: Context,
        shouldShare: Boolean
    ): String {
        // A full-quality PNG copy goes to the app's external files directory; the gallery copy is
        // inserted separately below.
        val file = File(context.getExternalFilesDir(null), fileName)
        val fileOutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()

        // The success dialog appears only for a plain save, not when the image is about to be
        // shared.
        if (!shouldShare) DialogFactory.createPhotoSaveSuccessDialog(this)
        // The returned string is the content URI that savePhoto parses and shares, or empty if the
        // gallery insert fails. It is not the path of the file written above.
        return MediaStore.Images.Media.insertImage(contentResolver, bitmap, fileName, "") ?: ""
    }

    private fun hideViews(views: List<View>) {
        for (view in views) view.visibility = View.GONE
    }

    private fun showViews(views: List<View>) {
        for (view in views) view.visibility = View.VISIBLE
    }

    /**
     * Clearing the background sets it to null; restoreBackgrounds then applies a solid colour.
     */
    private fun removeBackgrounds(views: List<View>) {
        for (view in views) view.background = null
    }

    private fun restoreBackgrounds(views: List<View>, backgroundColour: Int) {
        for (view in views) view.setBackgroundColor(backgroundColour)
    }

// ---------------------------------------------------- //
// --- Initialisation --------------------------------- //
// ---------------------------------------------------- //

    private fun initializeValues() {
        binding.imgExit.setOnClickListener { finish() }

        // originalBio keeps the bio without the quote marks that are added for display below.
        originalBio = relation.wingmanSays
        binding.singleName.setText(relation.singleName)
        binding.wingmanName.setText(relation.wingmanName)
        binding.wingmanContact.setText(relation.phoneNumber)
        binding.singleContact.text =
            resources.getString(
                R.string.get_in_touch_with_wingman,
                relation.singleName,
            )
        binding.singleBio.setText("'${relation.wingmanSays}'")
        // Hide the camera buttons if the FastTrack has a picture.
        val hasNoImage = relation.photo == null
        // With a photo, the edit, share and screenshot buttons show and add-photo hides;
        // onPhotoObtained later switches to this same state.
        binding.btnEdit.visibility = if (hasNoImage) View.GONE else View.VISIBLE
        binding.addPhoto.visibility = if (hasNoImage) View.VISIBLE else View.GONE
        binding.share.visibility = if (hasNoImage) View.GONE else View.VISIBLE
        binding.takeScreenshot.visibility = if (hasNoImage) View.GONE else View.VISIBLE
    }

    private fun initializeBubblePopup() {
        // The tooltip appears one second after launch, anchored to the single's name, and its
        // container hides three seconds later. lifecycleScope cancels this coroutine when the
        // activity is destroyed. After a screenshot, showViews makes the container visible again.
        lifecycleScope.launch {
            delay(1000)
            val toolTip =
                ToolTip()
                    .withText(resources.getString(R.string.tap_to_edit))
                    .withTextColor(ContextCompat.getColor(this@FastTrackActivity, R.color.white))
                    .withColor(ContextCompat.getColor(this@FastTrackActivity, R.color.blue))
                    .withShadow()
                    .withAnimationType(ToolTip.AnimationType.FROM_TOP)
            binding.layoutTapToEditPopup.showToolTipForView(toolTip, binding.singleName)
            delay(3000)
            binding.layoutTapToEditPopup.visibility = View.GONE
        }
    }

    private fun initializePermissions() {
        // Android 13 (TIRAMISU) and later use the media-images permission; earlier versions use
        // external-storage read.
        val readStoragePermissionId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }

        writeStoragePermission =
            RequestPermissions(null, permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity = this)
        readStoragePermission = RequestPermissions(null, permissions = arrayOf(readStoragePermissionId), activity = this)

        readStoragePermission.registerActivityListener(activityResultRegistry)
        writeStoragePermission.registerActivityListener(activityResultRegistry)
    }

// ---------------------------------------------------- //
// --- Image Processing ------------------------------- //
// ---------------------------------------------------- //

    private fun openCameraRoll() {
        // The picker opens only after the read permission is granted, and it is told whether dark
        // mode is active.
        readStoragePermission.handlePermissionsRequest { isGranted ->
            if (isGranted) navigator.openAddPhoto(ViewUtils.isDarkModeActive(binding.root))
        }
    }

    private fun initializeHandlers() {
        // Each picker result, whatever its result code, goes to onPhotoSelected, which ignores
        // anything other than RESULT_OK.
        val matisseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                onPhotoSelected(activityResult)
            }

        // The navigator starts the picker through this launcher, so this assignment must happen
        // before openCameraRoll can be used.
        navigator.matisseImageHandler = matisseLauncher
    }

    private fun onPhotoObtained(photoUri: Uri) {
        userPhotoUri = photoUri
        binding.btnEdit.visibility = View.VISIBLE
        binding.addPhoto.visibility = View.GONE
        binding.share.visibility = View.VISIBLE
        binding.takeScreenshot.visibility = View.VISIBLE
        Glide.with(this).load(userPhotoUri).placeholder(R.drawable.ic_add_photo).into(binding.imgSinglePhoto)
    }

    private fun onPhotoSelected(activityResult: ActivityResult) {
        // Process photos returned from Matisse
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Only the first selected item is used; first() throws if the result list is empty.
            val resultURI = Matisse.obtainResult(activityResult.data).first()
            val selectedFilePath = Matisse.obtainPathResult(activityResult.data).first()
            // The extension comes from the file path rather than the content URI, and only an
            // exact "mp4" match takes the video branch.
            val extension = MimeTypeMap.getFileExtensionFromUrl(selectedFilePath)
            // The stream is opened before branching; if it is null, neither branch does anything
            // and the card keeps its current photo.
            val inputStream = contentResolver.openInputStream(resultURI)
            if (extension == "mp4") {
                if (inputStream != null) {
                    // The video is copied to a temp file first, so it can still be shown if no
                    // frame can be pulled.
                    val file = FileUtil.saveTempFile(resultURI.lastPathSegment!! + "_cached", "mp4", inputStream)
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(this, resultURI)
                    // frameAtTime gives a still frame from the video. That frame is normalised,
                    // saved as a JPEG and shown in place of the video.
                    val bitmap: Bitmap? = retriever.frameAtTime
                    if (bitmap != null) {
                        val bitmapBytes = ImageHandler.normalizeLargeProfilePhoto(bitmap)
                        val bitIn = ByteArrayInputStream(bitmapBytes)
                        val cachedPhotoFile =
                            FileUtil.saveTempFile(File(selectedFilePath).nameWithoutExtension, ".jpg", bitIn)
                        onPhotoObtained(Uri.fromFile(cachedPhotoFile))
                    } else {
                        onPhotoObtained(Uri.fromFile(file))
                    }
                }
            } else {
                if (inputStream != null) {
                    val cachedPhotoFile =
                        FileUtil.saveTempFile(resultURI.lastPathSegment!! + "_cached", "jpg", inputStream)
                    onPhotoObtained(Uri.fromFile(cachedPhotoFile))
                }
            }
        }
    }

    companion object {
        private const val KEY_RELATION = "key_relation"

        /**
         * Construct the [FastTrackActivity] [Intent].
         *
         * @param context The Android [Context].
         * @param relation The backing [RelationObject].
         */
        fun constructIntent(context: Context, relation: RelationObject): Intent {
            // The relation is stored under KEY_RELATION, the same key the lazy relation property
            // reads.
            return Intent(context, FastTrackActivity::class.java).apply {
                putExtra(KEY_RELATION, relation)
            }
        }
    }
}
