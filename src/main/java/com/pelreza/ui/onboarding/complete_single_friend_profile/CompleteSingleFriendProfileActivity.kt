/*
 * Runs a form in which the user describes a single friend and turns each tap on Finish into an
 * intent for the view model. The form covers how long they have known the friend, whether the
 * friend is a friend or family, a free-text pitch, and, in invite mode only, gender and interest.
 * The launch extras pick INVITE, EDIT or FINISH, and that choice decides which controls are shown,
 * which values are prefilled and which intent type is built. Finish taps flow through intents()
 * into viewModel.register, and every emitted result comes back to onResult, which shows field
 * errors or an error dialog, or hands off to the navigator. The mode must be read and given to the
 * view model before register is called, and the SMS launcher must be registered while onCreate
 * runs.
 */
package com.pelreza.ui.onboarding.complete_single_friend_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.LabelFormatter
import com.pelreza.common.clicks
import com.pelreza.data.api.prefs.UserPreferences
import com.pelreza.domain.model.EditSingleProfileInfo
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.UiModule
import com.pelreza.ui.components.common.GenderMapper
import com.pelreza.ui.components.common.InterestsMapper
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityCompleteSingleFriendProfileBinding
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileMode.EDIT
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileMode.FINISH
import com.pelreza.ui.onboarding.complete_single_friend_profile.CompleteSingleFriendProfileMode.INVITE
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import javax.inject.Inject
import timber.log.Timber

/**
 * Apart from the subscription in disposable and the mode, the activity keeps no state of its own:
 * the get* helpers at the bottom read the launch extras each time they are called.
 */
class CompleteSingleFriendProfileActivity : FullscreenActivity() {

    @Inject
    lateinit var userPreferences: UserPreferences
    /**
     * Obtained through viewModels(), so the view model belongs to this activity's ViewModelStore
     * and outlives configuration changes, while onCreate registers a fresh intent stream every
     * time it runs.
     */
    private val viewModel: CompleteSingleFriendProfileViewModel by viewModels()
    private lateinit var binding: ActivityCompleteSingleFriendProfileBinding
    /**
     * Lazy because the navigator needs this activity instance; it is first touched in onCreate
     * when its SMS launcher is assigned.
     */
    private val navigator: CompleteSingleFriendProfileNavigator by lazy {
        CompleteSingleFriendProfileNavigator(this)
    }
    /**
     * Holds the only subscription to the view model's results; it is disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned in onCreate before any setup runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mode: CompleteSingleFriendProfileMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not an entry point of the activity component, so the field is set here.
        userPreferences = UserPreferences(this)
        binding = ActivityCompleteSingleFriendProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read first because setupMode, finishButtonClicks and the view model all branch on it.
        mode = getMode()
        viewModel.mode = mode
        setupDebugMode()
        // Must run before setupMode: it applies the default of 2 years, which setupDefaults then
        // overrides with the stored value in EDIT and FINISH.
        setupSlider()
        setupHints()
        setupMode()
        binding.completeSingleFriendProfileToolbarBack.setOnClickListener { onBackPressed() }
        // The click-driven intents go into the view model, each result is logged, and results go
        // to onResult while stream errors go to onError.
        disposable = viewModel.register(intents())
            .doOnNext { Timber.i("Render: $it") }
            .subscribe({ onResult(it) }, { onError(it) })

        // The outcome of the SMS screen is ignored: whatever it returns, the invite-sent
        // confirmation opens next.
        navigator.sendSmsHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            navigator.openInviteSentConfirmationScreen()
        }
    }

    private fun setupMode() {
        // Gender and interest are only read into the invite intent, so the other modes hide their
        // titles and button groups.
        if (mode == INVITE) {
            showGenderOptions()
            showInterestOptions()
        } else {
            hideGenderOptions()
            hideInterestOptions()
            when (mode) {
                FINISH -> {
                    // Prefills from the invite that was received, using the sender's picture for
                    // the toolbar image; a missing extra yields nulls, which setupDefaults skips.
                    val receivedInviteInfo = getInviteInfo()
                    setupDefaults(
                        receivedInviteInfo?.knownTime,
                        receivedInviteInfo?.relationType,
                        receivedInviteInfo?.wingmanSays,
                        receivedInviteInfo?.senderImage
                    )
                }
                EDIT -> {
                    // Same prefill as FINISH, but sourced from the edit info, whose photoUrl fills
                    // the toolbar image.
                    val editSingleProfileInfo = getEditInfo()
                    setupDefaults(
                        editSingleProfileInfo?.knownTime,
                        editSingleProfileInfo?.relationType,
                        editSingleProfileInfo?.wingmanSays,
                        editSingleProfileInfo?.photoUrl
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * A null knownTime falls back to the 2-year default, and any other null field leaves its
     * control as it is. For example, knownTime 5 moves the slider to 5, and a null senderImage
     * keeps the toolbar image at its layout visibility.
     */
    private fun setupDefaults(knownTime: Int?, relationType: String?, wingmanSays: String?, senderImage: String?) {
        setKnownTime(knownTime?.toFloat() ?: DEFAULT_KNOWN_TIME)
        if (relationType != null) {
            // Throws IllegalStateException through getRelationType if the stored text is neither
            // friend nor family.
            setRelation(relationType)
        }
        if (wingmanSays != null) {
            setWingmanSays(wingmanSays)
        }
        if (senderImage != null) {
            // Shows ic_avatar while the picture loads; the view is made visible only when a URL
            // exists.
            Glide.with(this)
                .load(senderImage)
                .placeholder(R.drawable.ic_avatar)
                .into(binding.completeSingleFriendProfileToolbarSenderImage)
            binding.completeSingleFriendProfileToolbarSenderImage.visibility = View.VISIBLE
        }
    }

    private fun setRelation(relationType: String) {
        // The when needs no else because getRelationType either returns one of the two values or
        // throws.
        when (getRelationType(relationType)) {
            RelationType.FRIENDS -> setRelationTypeFriends()
            RelationType.FAMILY -> setRelationTypeFamily()
        }
    }

    private fun setRelationTypeFamily() {
        binding.completeSingleFriendProfileRelationType.check(binding.completeSingleFriendProfileRelationFamily.id)
    }

    private fun setRelationTypeFriends() {
        binding.completeSingleFriendProfileRelationType.check(binding.completeSingleFriendProfileRelationFriends.id)
    }

    /**
     * Gives 22 whole-year positions, from 0 to 21. The bubble shows 0 as "<1" and 21 as "20+", and
     * the change listener keeps the separate label in sync while the user drags.
     */
    private fun setupSlider() {
        binding.completeSingleFriendProfileKnownTimeSlider.slider.apply {
            valueFrom = MIN_KNOWN_TIME
            valueTo = MAX_KNOWN_TIME
            stepSize = STEP_SIZE
            addOnChangeListener { _, value, _ ->
                setKnownTimeLabel(value)
            }
            setLabelFormatter(
                LabelFormatter { value: Float ->
                    when {
                        value > 20 -> "20+"
                        value < 1 -> "<1"
                        else -> value.toInt().toString()
                    }
                })
        }
        // Sets the starting position of 2 and fills the label right away, without waiting for a
        // drag.
        setKnownTime(DEFAULT_KNOWN_TIME)
    }

    /**
     * Sets the label explicitly as well as moving the slider. The Material slider expects values
     * within 0..21 that land on a whole step, which the Int-based stored values and
     * DEFAULT_KNOWN_TIME satisfy when they lie in that range.
     */
    private fun setKnownTime(knownTime: Float) {
        binding.completeSingleFriendProfileKnownTimeSlider.slider.value = knownTime
        setKnownTimeLabel(knownTime)
    }

    private fun setKnownTimeLabel(knownTime: Float) {
        binding.completeSingleFriendProfileKnownTimeSlider.label.text = getFormattedKnownTime(knownTime)
    }

    /**
     * Examples: 21 gives "20+ years", 1 gives "1 year", 0 gives the less-than-a-year string, and 7
     * goes into the known_time_label format as "7".
     */
    private fun getFormattedKnownTime(knownTime: Float) = when {
        knownTime > 20 -> "20+ years"
        knownTime == 1F -> "1 year"
        knownTime < 1 -> getString(R.string.complete_single_friend_profile_less_than_year)
        else -> getString(R.string.complete_single_friend_profile_known_time_label, knownTime.toInt().toString())
    }

    private fun setupHints() {
        // Falls back to the default name resource when no contact name extra is present.
        val contactName = getContactName()
        binding.completeSingleFriendProfileWingmanSays.hint =
            getString(R.string.complete_single_friend_profile_hint_wingman_says, contactName)
        binding.completeSingleFriendProfileInterestTitle.text =
            getString(R.string.complete_single_friend_profile_hint_interest, contactName)
        binding.completeSingleFriendProfileGenderTitle.text =
            getString(R.string.complete_single_friend_profile_hint_gender, contactName)
        binding.completeSingleFriendProfileKnownTimeSlider.title.text =
            getString(R.string.complete_single_friend_profile_hint_known_time, contactName)
    }

    private fun showInterestOptions() {
        binding.completeSingleFriendProfileInterestTitle.visibility = View.VISIBLE
        binding.completeSingleFriendProfileInterestButtonGroup.visibility = View.VISIBLE
    }

    private fun showGenderOptions() {
        binding.completeSingleFriendProfileGenderTitle.visibility = View.VISIBLE
        binding.completeSingleFriendProfileGenderButtonGroup.visibility = View.VISIBLE
    }

    private fun hideGenderOptions() {
        binding.completeSingleFriendProfileGenderTitle.visibility = View.GONE
        binding.completeSingleFriendProfileGenderButtonGroup.visibility = View.GONE
    }

    private fun hideInterestOptions() {
        binding.completeSingleFriendProfileInterestTitle.visibility = View.GONE
        binding.completeSingleFriendProfileInterestButtonGroup.visibility = View.GONE
    }

    private fun setupDebugMode() {
        // Only debug builds show this button; it fills the pitch field with sample text.
        if (!UiModule.config.isDebug) return
        binding.completeSingleFriendProfileDebugBtn.visibility = View.VISIBLE
        binding.completeSingleFriendProfileDebugBtn.setOnClickListener {
            setWingmanSays(
                wingmanSays = "This robot is made of the best metal out there!"
            )
        }
    }

    private fun setWingmanSays(wingmanSays: String) {
        binding.completeSingleFriendProfileWingmanSaysEditText.setText(wingmanSays)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that no result reaches the destroyed views.
        disposable?.dispose()
        super.onDestroy()
    }

    private fun intents(): Observable<CompleteSingleFriendProfileIntent> {
        // The progress state disables the Finish button before the intent reaches the view model,
        // so no further taps are emitted until onResult or onError calls hideProgress.
        return finishButtonClicks()
            .doOnNext { showProgress() }
    }

    private fun finishButtonClicks(): Observable<CompleteSingleFriendProfileIntent> {
        // Every tap reads the form at that moment, so the intent carries the current text,
        // selections and slider value.
        return binding.completeSingleFriendProfileFinishButton.clicks().map {
            val wingmanSays = binding.completeSingleFriendProfileWingmanSaysEditText.text.toString()
            val relation = getSelectedText(binding.completeSingleFriendProfileRelationType)
            // Gender and interest are mapped on every tap, but only the INVITE branch passes them
            // on.
            val gender = GenderMapper.map(this, getSelectedText(binding.completeSingleFriendProfileGenderButtonGroup))
            val interest = InterestsMapper.map(this, getSelectedText(binding.completeSingleFriendProfileInterestButtonGroup))
            val knownTime = binding.completeSingleFriendProfileKnownTimeSlider.slider.value.toInt()
            // Used as an expression with no else, so this when covers every mode and each tap
            // yields exactly one intent.
            when (mode) {
                INVITE -> {
                    createInviteIntent(wingmanSays, relation, knownTime, gender, interest)
                }
                EDIT -> {
                    createEditIntent(wingmanSays, relation, knownTime)
                }
                FINISH -> {
                    createFinishIntent(wingmanSays, relation, knownTime)
                }
            }
        }
    }

    private fun getSelectedText(buttonGroup: MaterialButtonToggleGroup): String {
        // When nothing is checked, checkedButtonId is View.NO_ID, findViewById returns null and
        // the result is an empty string.
        return buttonGroup.findViewById<Button>(buttonGroup.checkedButtonId)?.text?.toString().orEmpty()
    }

    private fun createFinishIntent(
        wingmanSays: String,
        relation: String,
        knownTime: Int
    ): CompleteSingleFriendProfileIntent.FinishSingleProfile {
        // Requires the invite info extra, which createIntentToFinish always adds; without it this
        // throws NullPointerException.
        val receivedInviteInfo = getInviteInfo()!!
        return CompleteSingleFriendProfileIntent.FinishSingleProfile(
            receivedInviteInfo.copy(
                wingmanSays = wingmanSays,
                relationType = relation,
                knownTime = knownTime
            )
        )
    }

    private fun createEditIntent(
        wingmanSays: String,
        relation: String,
        knownTime: Int
    ): CompleteSingleFriendProfileIntent.EditSingleProfile {
        // Requires the edit info extra, which createIntentToEdit always adds.
        val editSingleProfileInfo = getEditInfo()!!
        return CompleteSingleFriendProfileIntent.EditSingleProfile(
            editSingleProfileInfo.copy(
                wingmanSays = wingmanSays,
                relationType = relation,
                knownTime = knownTime
            )
        )
    }

    private fun createInviteIntent(
        wingmanSays: String,
        relation: String,
        knownTime: Int,
        gender: Gender,
        interest: Interest
    ): CompleteSingleFriendProfileIntent.InviteSingle {
        val singleFriendInfo = CompleteSingleFriendProfileIntent.SingleFriendInfo(
            rawPhoneNumber = getRawPhoneNumber(),
            contactName = getContactName(),
            wingmanSays = wingmanSays,
            gender = gender,
            interest = interest,
            relationType = relation,
            knownTime = knownTime
        )
        return CompleteSingleFriendProfileIntent.InviteSingle(singleFriendInfo)
    }

    private fun onResult(result: CompleteSingleFriendProfileResult) {
        // Every result first re-enables Finish and clears the previous field error, so only the
        // latest validation stays on screen.
        hideProgress()
        cleanErrors()
        when (result) {
            is CompleteSingleFriendProfileResult.Success -> {
                when (result.screen) {
                    Screen.BINARY_QUESTIONS -> {
                        // Compares the stored value with today's day of the year. The first
                        // success on a given day records today and opens the binary questions; any
                        // later success that day goes to home.
                        if (userPreferences.getLatestTimestampForBinaryQuestions() != LocalDate.now().dayOfYear) {
                            userPreferences.setLatestTimestampForBinaryQuestions(LocalDate.now())
                            // Needs the invite info extra, which only the FINISH launch intent
                            // carries.
                            navigator.openWingmanCompleteBinaryQuestions(getInviteInfo()!!)
                        } else {
                            navigator.openHome()
                        }
                    }
                    Screen.INVITE_FRIEND -> {
                        // Reads the raw extra, so the fallback here is the literal "Single" and
                        // not the default name resource that getContactName uses.
                        val contactName = intent.getStringExtra(KEY_CONTACT_NAME) ?: "Single"
                        // Throws if the phone number extra is missing; only invite launches set
                        // it.
                        val rawPhoneNumber = getRawPhoneNumber()!!
                        navigator.openInviteSingleSms(contactName, rawPhoneNumber)
                    }
                    Screen.HOME -> {
                        navigator.openHome()
                    }
                    else -> { //no-op
                    }
                }
            }
            is CompleteSingleFriendProfileResult.Error -> {
                // A failed save goes through the shared error dialog, while form failures are
                // shown on their fields.
                when (result) {
                    is CompleteSingleFriendProfileResult.Error.SaveAccount -> onError(result.throwable)
                    is CompleteSingleFriendProfileResult.Error.InvalidForm -> showErrors(result.errors)
                }
            }
            is CompleteSingleFriendProfileResult.FinishActivity -> {
                // Tells the caller the flow finished successfully before this screen closes.
                setResult(RESULT_OK)
                finish()
            }
            else -> { //no-op
            }
        }
    }

    private fun showErrors(errors: List<CompleteSingleFriendProfileResult.FieldError>) {
        // Only errors for the pitch field have a place to show; other field errors are dropped.
        errors.forEach { error ->
            when (error) {
                is CompleteSingleFriendProfileResult.FieldError.WingmanSays -> {
                    binding.completeSingleFriendProfileWingmanSays.error = error.errorMessage
                }
                else -> Unit
            }
        }
    }

    private fun cleanErrors() {
        binding.completeSingleFriendProfileWingmanSays.error = null
    }

    /**
     * Also used as the error handler of the result subscription; it re-enables Finish so the user
     * can retry.
     */
    private fun onError(throwable: Throwable) {
        Timber.e(throwable)
        hideProgress()
        DialogFactory.createSaveAccountError(this).show()
    }

    private fun showProgress() {
        binding.completeSingleFriendProfileProgressBar.visibility = View.VISIBLE
        binding.completeSingleFriendProfileFinishButton.isEnabled = false
    }

    private fun hideProgress() {
        binding.completeSingleFriendProfileProgressBar.visibility = View.GONE
        binding.completeSingleFriendProfileFinishButton.isEnabled = true
    }

    private fun getRawPhoneNumber() = intent.getStringExtra(KEY_RAW_PHONE_NUMBER)

    private fun getContactName() = intent.getStringExtra(KEY_CONTACT_NAME)
        ?: getString(R.string.complete_single_friend_profile_default_name)

    private fun getInviteInfo() = intent.getParcelableExtra<ReceivedInviteInfo>(KEY_INVITE_INFO)

    private fun getEditInfo() = intent.getParcelableExtra<EditSingleProfileInfo>(KEY_EDIT_INFO)

    private fun getMode(): CompleteSingleFriendProfileMode {
        // A missing extra reads as -1, and -1 and any other unknown value throw, so this screen
        // must be opened through one of the companion factories.
        return when (intent.getIntExtra(KEY_COMPLETION_TYPE, -1)) {
            VALUE_INVITE -> INVITE
            VALUE_EDIT -> CompleteSingleFriendProfileMode.EDIT
            VALUE_FINISH -> CompleteSingleFriendProfileMode.FINISH
            else -> throw IllegalStateException("Can only complete single friend profile if it is an invite or to finish the profile")
        }
    }

    private fun getRelationType(relationType: String): RelationType {
        // Lower-casing lets "Friend" or "FAMILY" match; any other text throws.
        return when (relationType.lowercase()) {
            "friend" -> RelationType.FRIENDS
            "family" -> RelationType.FAMILY
            else -> throw IllegalStateException("Relation type must be friends or family")
        }
    }

    companion object {
        private const val DEFAULT_KNOWN_TIME = 2F
        private const val VALUE_INVITE = 0
        private const val VALUE_EDIT = 1
        private const val VALUE_FINISH = 2
        private const val KEY_COMPLETION_TYPE = "key_completion_type"
        private const val KEY_RAW_PHONE_NUMBER = "key_raw_phone_number"
        private const val KEY_CONTACT_NAME = "key_contact_name"
        private const val KEY_INVITE_INFO = "key_invite_info"
        private const val KEY_EDIT_INFO = "key_edit_info"

        /**
         * Only the first space-separated word of the name is kept, so "first second" is stored as
         * "first", and an empty name stays empty.
         */
        fun createIntentToInvite(context: Context, rawPhoneNumber: String, contactName: String): Intent {
            return Intent(context, CompleteSingleFriendProfileActivity::class.java)
                .putExtra(KEY_RAW_PHONE_NUMBER, rawPhoneNumber)
                .putExtra(KEY_COMPLETION_TYPE, VALUE_INVITE)
                .putExtra(KEY_CONTACT_NAME, contactName.split(" ").first())
        }

        fun createIntentToFinish(context: Context, receivedInviteInfo: ReceivedInviteInfo): Intent {
            // The name shown in the hints comes from the received invite's singleName.
            return Intent(context, CompleteSingleFriendProfileActivity::class.java)
                .putExtra(KEY_COMPLETION_TYPE, VALUE_FINISH)
                .putExtra(KEY_CONTACT_NAME, receivedInviteInfo.singleName)
                .putExtra(KEY_INVITE_INFO, receivedInviteInfo)
        }

        fun createIntentToEdit(context: Context, editInfo: EditSingleProfileInfo): Intent {
            // The name shown in the hints comes from the edit info's first name.
            return Intent(context, CompleteSingleFriendProfileActivity::class.java)
                .putExtra(KEY_COMPLETION_TYPE, VALUE_EDIT)
                .putExtra(KEY_CONTACT_NAME, editInfo.singleFirstName)
                .putExtra(KEY_EDIT_INFO, editInfo)
        }

        private const val MIN_KNOWN_TIME = 0f
        /**
         * The top position, 21, is what the formatters show as "20+".
         */
        private const val MAX_KNOWN_TIME = 21f
        private const val STEP_SIZE = 1f
    }
}
