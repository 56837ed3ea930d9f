/*
 * Collects a new account's first name, age, email and photos and submits them through
 * CreateAccountViewModel. Each click on the create button becomes a FinishButtonClick intent, and
 * the view model answers with CreateAccountResult values that onResult turns into navigation or
 * field errors. Photos go through a storage permission check and the Matisse picker, are copied
 * into temp files and handed to EditProfileViewModel, whose list drives the grid and sets
 * userPhotoUri to the first photo. The photo uri and date of birth are kept across recreation
 * through the saved instance state.
 */
package com.pelreza.ui.onboarding.create_account

import android.Manifest
import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.common.clicks
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityCreateAccountBinding
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.onboarding.complete_basic_info.KEY_BASIC_INFO_ROUTE
import com.pelreza.ui.onboarding.create_account.CreateAccountResult.FieldError
import com.pelreza.ui.screens.edit_profile.EditProfilePhotoAdapter
import com.pelreza.ui.screens.edit_profile.EditProfileViewModel
import com.pelreza.ui.utils.ViewUtils
import com.zhihu.matisse.Matisse
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.time.LocalDate
import javax.inject.Inject

@AndroidEntryPoint
class CreateAccountActivity : Hilt_CreateAccountActivity() {

    private lateinit var binding: ActivityCreateAccountBinding
    /**
     * Holds the subscription to the view model's result stream; onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    private val viewModel: CreateAccountViewModel by viewModels()

    @Inject
    lateinit var progressiveMediaSourceFactory: ProgressiveMediaSource.Factory
    private val editPhotoViewModel: EditProfileViewModel by viewModels()

    /**
     * Lazy, so it is built on first use; initializeHandlers sets its matisseImageHandler.
     */
    private val navigator by lazy { CreateAccountNavigator(this) }
    /**
     * Null when the launching intent has no such extra; passed as is to register.
     */
    private val route by lazy { intent.getStringExtra(KEY_BASIC_INFO_ROUTE) }

    /**
     * Sent on submit as a string, or as "" when no photo has been obtained.
     */
    private var userPhotoUri: Uri? = null
    private var userDateOfBirth: LocalDate? = null

    /**
     * Must be set by initializePermissions before openPhotoPicker can run.
     */
    private lateinit var readStoragePermission: RequestPermissions

    /**
     * Lazy because it needs binding and the injected factory, which exist only once onCreate has
     * started; its add callback opens the picker and its remove callback goes to the photo view
     * model.
     */
    private val adapter by lazy {
        EditProfilePhotoAdapter(
            progressiveMediaSourceFactory,
            ::openPhotoPicker,
            editPhotoViewModel::removePhoto,
            binding.editProfilePictures,
            editPhotoViewModel.currentUser
        )
    }
    private val itemTouchHelper by lazy {
        // Lets the photos in the grid be reordered by dragging
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            // Moves the photo in the view model first and then in the adapter, using the same two
            // positions, so both lists keep the same order; returning true lets the drag go on.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                editPhotoViewModel.movePhoto(viewHolder.adapterPosition, target.adapterPosition)
                adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            // Swipe directions are 0, so this is never needed and does nothing.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    /**
     * Must run during onCreate, since launchers have to be registered before the activity is
     * started.
     */
    private fun initializeHandlers() {
        navigator.matisseImageHandler =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onPhotosPicked(result)
            }
    }

    /**
     * The picker opens only when the permission result is true, and it is told whether dark mode
     * is active.
     */
    private fun openPhotoPicker() {
        readStoragePermission.handlePermissionsRequest { result ->
            if (result) {
                val dark = ViewUtils.isDarkModeActive(binding.root)
                navigator.openAddPhoto(dark)
            }
        }
    }

    /**
     * Uses only the first picked uri and path, and expects at least one. An "mp4" extension takes
     * the video branch and any other extension is treated as an image. Nothing happens on a
     * cancelled pick or when the stream cannot be opened.
     */
    private fun onPhotosPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uriList: List<Uri> = Matisse.obtainResult(result.data)
            val uri = uriList.first()
            val paths: List<String> = Matisse.obtainPathResult(result.data)
            val extension = MimeTypeMap.getFileExtensionFromUrl(paths.first())
            val inputStream = contentResolver.openInputStream(uri)
            if (extension != "mp4") {
                if (inputStream != null) {
                    // The image is copied to a temp file named after the uri's last segment plus
                    // "_cached", and the copy becomes both the main photo and a grid entry with no
                    // video uri.
                    val cachedFile =
                        FileUtil.saveTempFile("${uri.lastPathSegment!!}_cached", "jpg", inputStream)
                    onPhotoObtained(Uri.fromFile(cachedFile))
                    editPhotoViewModel.addPhoto(Uri.fromFile(cachedFile), null)
                }
            } else {
                if (inputStream != null) {
                    val cachedFile = FileUtil.saveTempFile(
                        "${uri.lastPathSegment!!}_cached",
                        "mp4",
                        inputStream
                    )
                    // The frame is read from the picked uri, not the cached copy; if no frame
                    // comes back, the video is not added at all.
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(this, uri)
                    retriever.frameAtTime?.let { bitmap ->
                        val file = FileUtil.saveTempFile(
                            File(paths.first()).nameWithoutExtension,
                            ".jpg",
                            ImageHandler.normalizeLargeProfilePhoto(bitmap).inputStream()
                        )
                        // The thumbnail is passed as the photo and the cached video as the second
                        // uri.
                        editPhotoViewModel.addPhoto(Uri.fromFile(file), Uri.fromFile(cachedFile))
                    }
                }
            }
        }
    }


    private fun initializePermissions() {
        // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, and older versions ask for
        // READ_EXTERNAL_STORAGE.
        val readExternalStoragePermission = if (android.os.Build.VERSION.SDK_INT
            >= android.os.Build.VERSION_CODES.TIRAMISU
        ) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        readStoragePermission = RequestPermissions(
            null,
            arrayOf(readExternalStoragePermission),
            this
        ).also { requestPermissions ->
            requestPermissions.registerActivityListener(
                activityResultRegistry
            )
        }
    }

    private fun initializePhotos() {
        // The main photo is always the first item of the list, so reordering or removing photos
        // changes which uri is sent on submit. Only updates with itemChange reach the grid, which
        // shows reorders and removals itself; an empty list leaves both as they were.
        editPhotoViewModel.photos.observe(this) { (photos, itemChange) ->
            if (photos.isNotEmpty()) {
                val mainPhoto = photos.first().getPhotoUri()
                onPhotoObtained(mainPhoto!!.toUri())
                if (itemChange) adapter.submitList(photos)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before any listener is set, so a restored photo uri is in place before the first
        // click; a later photo update replaces it.
        restoreInstanceState(savedInstanceState)

        binding.createAccountToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        with(binding.editProfilePictures) {
            // Three columns, so six photos fill two rows.
            layoutManager = GridLayoutManager(this@CreateAccountActivity, 3)
            adapter = this@CreateAccountActivity.adapter
        }

        // Attached after the adapter is set on the same RecyclerView.
        itemTouchHelper.attachToRecyclerView(binding.editProfilePictures)

        // Permission and result launchers are set up here, inside onCreate, before the add-photo
        // button can be clicked.
        initializePermissions()
        initializePhotos()
        initializeHandlers()

        binding.apply {
            btnAddPhotoFromCameraRoll.setOnClickListener {
                openPhotoPicker()
            }
        }

        // Every result is logged and then handled. An error from the stream goes to onError and
        // ends the subscription, so later clicks get no answer.
        disposable = viewModel
            .register(intents(), route)
            .doOnNext { Timber.d(it.toString()) }
            .subscribe({ onResult(it) }, { onError(it) })

        // Prefills name and email from the current user; setText replaces whatever the fields hold
        // when the call returns.
        lifecycleScope.launch {
            val user = viewModel.getCurrentUser()
            binding.apply {
                createAccountFirstNameEditText.setText(user.firstName)
                createAccountEmailEditText.setText(user.email)
            }
        }
    }

    private fun intents(): Observable<CreateAccountIntent> {
        // Progress shows and the button is disabled before the intent reaches the view model;
        // onResult or onError enables it again.
        return createAccountButtonClicks().doOnNext { showProgress() }
    }

    /**
     * Reads the fields at click time. Age: "" or "  " gives null, "2a" gives null through
     * toIntOrNull, and "25" gives 25. Name and email are trimmed, and null text becomes "".
     */
    private fun createAccountButtonClicks(): Observable<CreateAccountIntent> {
        return binding.createAccountButton.clicks()
            .map {
                with(binding) {
                    CreateAccountIntent.FinishButtonClick(
                        userInfo = CreateAccountIntent.UserInfo(
                            userPhotoUri = userPhotoUri?.toString() ?: "",
                            firstName = createAccountFirstNameEditText.text?.trim()?.toString()
                                ?: "",
                            age = binding.createAccountAgeEditText.text.toString()
                                .ifBlank { null }?.toIntOrNull(),
                            email = createAccountEmailEditText.text?.trim()?.toString() ?: ""
                        )
                    )
                }
            }
            .cast(CreateAccountIntent::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null values are written; restoreInstanceState checks each key, so a missing key
        // leaves the field null.
        userPhotoUri?.run { outState.putString(KEY_PHOTO_URI, toString()) }
        userDateOfBirth?.run { outState.putSerializable(KEY_DATE_OF_BIRTH, this) }
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState?.containsKey(KEY_PHOTO_URI) == true) {
            userPhotoUri = Uri.parse(savedInstanceState.getString(KEY_PHOTO_URI))
        }
        if (savedInstanceState?.containsKey(KEY_DATE_OF_BIRTH) == true) {
            userDateOfBirth = savedInstanceState[KEY_DATE_OF_BIRTH] as LocalDate
        }
    }

    override fun onDestroy() {
        // Disposed before super, so no result reaches the views after this point.
        disposable?.dispose()
        super.onDestroy()
    }

    private fun onPhotoObtained(uri: Uri) {
        userPhotoUri = uri
    }

    /**
     * Every result first hides progress and clears old field errors, so only the errors in this
     * result stay visible.
     */
    private fun onResult(result: CreateAccountResult) {
        hideProgress()
        cleanErrors()

        when (result) {
            is CreateAccountResult.Success -> {
                when (result.nextScreen.screen) {
                    Screen.ONBOARDING -> navigator.openOnboarding()
                    // The flag passed is the opposite of isSingleOrBoth.
                    Screen.INVITE_FRIEND -> navigator.openAddWingman(!viewModel.isSingleOrBoth())
                    // Only this screen's navigation result is cast to ReceiveInvite to read the
                    // invite info.
                    Screen.INVITE_RECEIVED -> navigator.openReceiveInvite((result.nextScreen as NavigationResult.ReceiveInvite).receivedInviteInfo)
                    Screen.HOME -> navigator.openHome()
                    else -> throw IllegalArgumentException("Screen not expected: ${result.nextScreen.screen}")
                }
            }

            is CreateAccountResult.Error -> {
                when (result) {
                    is CreateAccountResult.Error.SaveAccount -> onError(result.throwable)
                    is CreateAccountResult.Error.InvalidForm -> showErrors(result.errors)
                }
            }
            CreateAccountResult.UserLoggedOut -> {
                navigator.openOnboarding()
            }
        }
    }

    /**
     * Age errors are shown on the date of birth field. Other FieldError types are ignored, and
     * when a field has several errors the last one shown wins.
     */
    private fun showErrors(errors: List<FieldError>) {
        errors.forEach {
            when (it) {
                is FieldError.Age -> {
                    binding.createAccountDob.error = it.errorMessage
                }
                is FieldError.FirstName -> {
                    binding.createAccountFirstName.error = it.errorMessage
                }
                is FieldError.Email -> {
                    binding.createAccountEmail.error = it.errorMessage
                }
                else -> Unit
            }
        }
    }

    private fun cleanErrors() {
        binding.apply {
            createAccountFirstName.error = null
            createAccountDob.error = null
            createAccountEmail.error = null
        }
    }

    /**
     * Handles both stream errors and SaveAccount results: it logs the error, enables the button
     * again and shows the save error dialog.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        hideProgress()
        DialogFactory.createSaveAccountError(this).show()
    }

    /**
     * Progress visibility and the button's enabled state always change together, here and in
     * hideProgress.
     */
    private fun showProgress() {
        binding.createAccountProgressBar.visibility = View.VISIBLE
        binding.createAccountButton.isEnabled = false
    }

    private fun hideProgress() {
        binding.createAccountProgressBar.visibility = View.GONE
        binding.createAccountButton.isEnabled = true
    }

    companion object {
        /**
         * Bundle keys, used only by onSaveInstanceState and restoreInstanceState.
         */
        private const val KEY_PHOTO_URI = "photo_uri"
        private const val KEY_DATE_OF_BIRTH = "date_of_birth"
    }
}
