/*
 * Edits the signed-in user's profile: text fields, gender and interest toggle groups, a birthday
 * field and a three-column grid of photos and videos that can be dragged into a new order. Each
 * widget writes into a matching LiveData on EditProfileViewModel, and observers set up in
 * onCreateView push values back to the widgets, with equality checks so a change does not bounce
 * between the two forever. Picked media comes back through an activity-result launcher registered
 * in onCreate, is copied to temp files and handed to the view model, whose photo list then feeds
 * EditProfilePhotoAdapter. While the view model reports loading, every input and photo dragging
 * are switched off.
 */
package com.pelreza.ui.screens.edit_profile

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.birjuvachhani.locus.observeOnce
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.pelreza.common.FileUtil
import com.pelreza.common.ImageHandler
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.toGender
import com.pelreza.domain.model.toInterest
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.FragmentEditProfileBinding
import com.pelreza.ui.generic.permissions.RequestPermissions
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.utils.LiveDataLinks.updateError
import com.pelreza.ui.utils.LiveDataLinks.updateViewWhenUnique
import com.pelreza.ui.utils.ViewUtils.getSelectedText
import com.pelreza.ui.utils.ViewUtils.isDarkModeActive
import com.zhihu.matisse.Matisse
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayInputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt fills the injected fields; the view model is scoped to this fragment through viewModels().
 */
@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment() {

    /**
     * Only passed on to EditProfilePhotoAdapter when it is built in onCreateView.
     */
    @Inject
    lateinit var progressiveMediaSourceFactory: ProgressiveMediaSource.Factory

    private lateinit var binding: FragmentEditProfileBinding

    /**
     * Lazy because the navigator is built around this fragment instance.
     */
    private val navigator by lazy { EditProfileNavigator(this) }

    internal val viewModel: EditProfileViewModel by viewModels()

    /**
     * Assigned in onCreateView, so the drag callback, lifecycle forwarding and observers must not
     * run before the view exists.
     */
    internal lateinit var adapter: EditProfilePhotoAdapter

    // Lets the user drag photos to reorder them
    private val itemTouchHelper by lazy {
        // Drags are allowed in all four directions so a tile can move to any cell of the grid; the
        // swipe flags are 0, so swiping does nothing and onSwiped stays empty.
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Positions come from bindingAdapterPosition; the view model's list and the
                // adapter's tiles both move, and returning true tells the helper the move was
                // accepted.
                viewModel.movePhoto(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    private lateinit var readStoragePermission: RequestPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE.
        readStoragePermission = RequestPermissions(
            null,
            permissions = arrayOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    android.Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                }), fragment = this
        ).apply {
            registerActivityListener(requireActivity().activityResultRegistry)
        }
        // Result launchers have to be registered before the fragment is created, which is why this
        // happens in onCreate and not when the picker is opened.
        navigator.matisseImageHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPhotosPicked)
    }

    /**
     * Anything other than RESULT_OK, such as the user backing out of the picker, adds nothing.
     */
    private fun onPhotosPicked(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val data = activityResult.data

        if (resultCode == Activity.RESULT_OK) {
            val mSelected = Matisse.obtainResult(data)
            mSelected.first().apply selectedUri@{ // Only first supported for now
                val mSelectedPath = Matisse.obtainPathResult(data)
                val localPath = mSelectedPath.first()

                // The extension is matched exactly: "/storage/DCIM/clip.mp4" gives "mp4" and takes
                // the video branch, while any other extension is treated as an image.
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(localPath)
                // If the resolver returns no stream, neither branch adds anything.
                val cacheSource = requireActivity().contentResolver.openInputStream(this)
                when (fileExtension) {
                    "mp4" -> {
                        // The video is copied to a temp file; one frame is then read from the
                        // picked URI, shrunk by ImageHandler and saved as a JPEG thumbnail. The
                        // view model gets the thumbnail URI first and the video URI second.
                        cacheSource?.let { stream ->
                            val cachedFile = FileUtil.saveTempFile(
                                "${this.lastPathSegment!!}_cached",
                                "mp4",
                                stream
                            )
                            MediaMetadataRetriever().apply {
                                setDataSource(requireContext(), this@selectedUri)
                                // When no frame can be read, the chain ends in null and the video
                                // is not added.
                                frameAtTime?.let { bmp ->
                                    Uri.fromFile(
                                        FileUtil.saveTempFile(
                                            File(localPath).nameWithoutExtension,
                                            ".jpg",
                                            ByteArrayInputStream(
                                                ImageHandler.normalizeLargeProfilePhoto(bmp)
                                            )
                                        )
                                    )
                                }?.apply {
                                    viewModel.addPhoto(this, Uri.fromFile(cachedFile))
                                }
                            }
                        }
                    }
                    else -> {
                        // Images are copied to a temp file and added with no second URI, which
                        // marks them as plain photos.
                        cacheSource?.let { stream ->
                            val cachedFile = FileUtil.saveTempFile(
                                "${this.lastPathSegment!!}_cached",
                                "jpg",
                                stream
                            )
                            viewModel.addPhoto(Uri.fromFile(cachedFile), null)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the setup calls below, because each of them reads it.
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        // The adapter gets the picker and removal callbacks, so taps on its tiles go back to
        // openPhotoPicker and the view model.
        adapter = EditProfilePhotoAdapter(
            progressiveMediaSourceFactory,
            this::openPhotoPicker,
            viewModel::removePhoto,
            binding.editProfilePictures,
            viewModel.currentUser
        )
        binding.apply {
            setupDataObservers()
            setupTextFields()
            setupButtons()
            editProfilePictures.layoutManager =
                GridLayoutManager(requireContext(), 3)
            editProfilePictures.adapter = adapter

            // Attached here once; changeEditStatus detaches it and attaches it again around
            // loading.
            itemTouchHelper.attachToRecyclerView(editProfilePictures)
        }

        return binding.root
    }

    private fun setupButtons() {
        // submit runs in lifecycleScope, so it is cancelled if the fragment's lifecycle ends
        // first.
        binding.editProfileSubmitButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.submit()
            }
        }

        binding.editProfileCancelButton.setOnClickListener {
            // Unsaved edits bring up a confirmation dialog whose confirm action goes back; with no
            // edits the screen goes back at once.
            when (viewModel.hasChanged()) {
                true -> {
                    DialogFactory.createUnsavedChangesDialog(
                        requireContext()
                    ) { requireActivity().onBackPressed() }.show()
                }
                false -> {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    /**
     * The adapter is told about destroy, pause and resume before the framework call, keeping the
     * media it holds in step with the fragment.
     */
    override fun onDestroyView() {
        adapter.onDestroyView()
        super.onDestroyView()
    }

    override fun onPause() {
        adapter.onPause()
        super.onPause()
    }

    override fun onResume() {
        adapter.onResume()
        super.onResume()
    }

    private fun setupTextFields() {
        binding.editProfileNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke writes the whole current text to the view model at once, on the
                // main thread.
                viewModel.name.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editProfileOccupationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.occupation.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editProfileLocationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only spaces, letters and digits are kept, so "Porto, PT-1" is stored as "Porto
                // PT1".
                viewModel.location.value = s?.filter { it == ' ' || it.isLetterOrDigit() }.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editProfileBioEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.bio.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The group also reports buttons being unchecked; only the newly checked id is mapped and
        // posted.
        binding.editProfileGenderButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) viewModel.gender.postValue(mapViewIdGender(checkedId))
        }

        binding.editProfileInterestButtonGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) viewModel.interest.postValue(mapViewIdInterest(checkedId))
        }


        binding.editProfileBirthdayEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                /* UNUSED */
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* UNUSED */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Birthday text is turned into an age by onBirthdayTextChanged.
                onBirthdayTextChanged(s)
            }

        })
    }

    private fun setupDataObservers() {
        // The text fields are bound back to the view model here; the watchers in setupTextFields
        // carry edits the other way.
        viewModel.name.updateViewWhenUnique(viewLifecycleOwner, binding.editProfileNameEditText)
        viewModel.occupation.updateViewWhenUnique(
            viewLifecycleOwner,
            binding.editProfileOccupationEditText
        )
        viewModel.location.updateViewWhenUnique(
            viewLifecycleOwner,
            binding.editProfileLocationEditText
        )
        viewModel.bio.updateViewWhenUnique(viewLifecycleOwner, binding.editProfileBioEditText)

        // A disabled submit button is also drawn at half opacity.
        viewModel.submitEnabled.observe(viewLifecycleOwner) { isEnabled ->
            with(binding) {
                editProfileSubmitButton.isEnabled = isEnabled
                editProfileSubmitButton.alpha = if (isEnabled) 1.0f else 0.5f
            }
        }

        viewModel.gender.observe(viewLifecycleOwner) { userGender ->
            with(binding) {
                // The group is changed only when the posted gender differs from the one shown.
                // After check(), the listener posts the same gender again, this comparison finds a
                // match, and the loop stops.
                if (userGender != editProfileGenderButtonGroup.getSelectedText().toGender()) {
                    // The female button stands in for all three; if loading left them off, they
                    // are switched back on before the new choice is checked.
                    if (!editProfileGenderFemale.isEnabled) {
                        editProfileGenderFemale.isEnabled = true
                        editProfileGenderMale.isEnabled = true
                        editProfileGenderOther.isEnabled = true
                    }
                    editProfileGenderButtonGroup.check(mapGenderViewId(userGender))
                }
            }
        }

        viewModel.interest.observe(viewLifecycleOwner) { interest ->
            with(binding) {
                // Same guard as for gender: a match with the selected text means the value came
                // from the group itself, so nothing is checked again.
                if (interest != editProfileInterestButtonGroup.getSelectedText().toInterest()) {
                    if (!editProfileInterestWomen.isEnabled) {
                        editProfileInterestWomen.isEnabled = true
                        editProfileInterestMen.isEnabled = true
                        editProfileInterestBoth.isEnabled = true
                    }
                    editProfileInterestButtonGroup.check(mapInterestViewId(interest))
                }
            }
        }
        // Only the first age fills the field; ages posted later while the user types do not
        // rewrite the text under the cursor.
        viewModel.age.observeOnce { age ->
            with(binding) {
                editProfileBirthdayEditText.setText(age.toString())
            }
        }

        // The hosting activity has to be HomeActivity, since the progress indicator is shown and
        // hidden on it.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    (requireActivity() as HomeActivity).showProgress()
                    changeEditStatus(false)
                }
                false -> {
                    (requireActivity() as HomeActivity).hideProgress()
                    changeEditStatus(true)
                }
            }
        }

        // The age and name errors go to the birthday and name layouts, not to the text fields
        // inside them.
        viewModel.ageError.updateError(
            viewLifecycleOwner,
            binding.editProfileBirthday
        )
        viewModel.nameError.updateError(viewLifecycleOwner, binding.editProfileName)

        // Lists not flagged as new are skipped, so the order the adapter already has, such as
        // after a drag, is not replaced.
        viewModel.photos.observe(viewLifecycleOwner) { (photos, areNew) ->
            if (areNew) {
                adapter.submitList(photos)
            }
        }
    }

    private fun onBirthdayTextChanged(editTextContent: CharSequence?) {
        // Blank or null text leaves the age as it was; anything else is parsed as a whole number,
        // so "27" posts 27.
        if (!editTextContent.isNullOrBlank()) {
            editTextContent.run {
                viewModel.age.postValue(toString().toInt())
            }
        }
    }

    /**
     * Flips the input layouts, all six toggle buttons, the two action buttons and touch on the
     * photo tiles together.
     */
    private fun changeEditStatus(isEnabled: Boolean) {
        binding.editProfileCancelButton.isEnabled = isEnabled
        binding.editProfileSubmitButton.isEnabled = isEnabled
        binding.editProfileBirthday.isEnabled = isEnabled
        binding.editProfileBio.isEnabled = isEnabled
        binding.editProfileName.isEnabled = isEnabled
        binding.editProfileGenderFemale.isEnabled = isEnabled
        binding.editProfileGenderMale.isEnabled = isEnabled
        binding.editProfileGenderOther.isEnabled = isEnabled
        binding.editProfileInterestBoth.isEnabled = isEnabled
        binding.editProfileInterestMen.isEnabled = isEnabled
        binding.editProfileInterestWomen.isEnabled = isEnabled
        binding.editProfileOccupation.isEnabled = isEnabled
        binding.editProfileLocation.isEnabled = isEnabled
        adapter.enableTouch(isEnabled)
        when (isEnabled) {
            true -> {
                // Attaching to null drops the drag handling while loading; attaching it again
                // brings dragging back.
                itemTouchHelper.attachToRecyclerView(binding.editProfilePictures)
            }
            false -> {
                itemTouchHelper.attachToRecyclerView(null)
            }
        }
    }

    /**
     * Turns a view-model value into the button id to check; any value other than the three handled
     * ones throws.
     */
    private fun mapInterestViewId(interest: Interest) =
        when (interest) {
            Interest.BOTH -> R.id.edit_profile_interest_both
            Interest.MEN -> R.id.edit_profile_interest_men
            Interest.WOMEN -> R.id.edit_profile_interest_women
            else -> throw IllegalArgumentException("Shouldn't be mapping unknown interest")
        }

    /**
     * Reverse of mapInterestViewId for ids coming from the toggle group; an id outside the group
     * throws.
     */
    private fun mapViewIdInterest(viewId: Int): Interest =
        when (viewId) {
            R.id.edit_profile_interest_both -> Interest.BOTH
            R.id.edit_profile_interest_men -> Interest.MEN
            R.id.edit_profile_interest_women -> Interest.WOMEN
            else -> throw IllegalArgumentException("Shouldn't be mapping unknown interest")
        }

    /**
     * Gives the button id for a gender; any value other than the three handled ones throws.
     */
    private fun mapGenderViewId(gender: Gender) =
        when (gender) {
            Gender.FEMALE -> R.id.edit_profile_gender_female
            Gender.MALE -> R.id.edit_profile_gender_male
            Gender.OTHER -> R.id.edit_profile_gender_other
            else -> throw IllegalArgumentException("Shouldn't be mapping unknown gender")
        }

    /**
     * Reverse of mapGenderViewId; only the three gender button ids are accepted.
     */
    private fun mapViewIdGender(viewId: Int): Gender =
        when (viewId) {
            R.id.edit_profile_gender_female -> Gender.FEMALE
            R.id.edit_profile_gender_male -> Gender.MALE
            R.id.edit_profile_gender_other -> Gender.OTHER
            else -> throw IllegalArgumentException("Shouldn't be mapping unknown gender")
        }

    /**
     * Also handed to the adapter as its add-photo action. The picker opens only after the storage
     * permission is granted, and it is themed to match the root view's dark-mode state.
     */
    internal fun openPhotoPicker() {
        readStoragePermission.handlePermissionsRequest {
            if (it) {
                navigator.openAddPhoto(binding.root.isDarkModeActive())
            }
        }
    }

    companion object {
        /**
         * Tag string for this fragment.
         */
        const val FRAGMENT_TAG = "EDIT_PROFILE"
    }
}
