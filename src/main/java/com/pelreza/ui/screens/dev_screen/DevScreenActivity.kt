/*
 * Developer screen for choosing a profile to continue with: from the friend list, from recently
 * used profiles kept as JSON in private shared preferences, or by typing an id. onCreate inflates
 * the binding, wires every observer and click listener, then loads the stored recents into the
 * view model and restores the feed-info switch. A selection goes through the view model, and the
 * screen ends with RESULT_OK once profileSubmitted turns true or idUser delivers a user. A
 * successful id lookup is also prepended to the stored recents. While isLoading is true, a blurred
 * snapshot of the screen and a progress bar cover the content.
 */
package com.pelreza.ui.screens.dev_screen

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.pelreza.common.moshiadapters.LocalDateJsonAdapter
import com.pelreza.data.modeladapters.GenderAdapter
import com.pelreza.data.modeladapters.InterestAdapter
import com.pelreza.domain.model.User
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityDevScreenBinding
import com.pelreza.ui.notifications.new_single.toNewSingleInfo
import com.pelreza.ui.screens.binary_questions.BinaryQuestionsActivity
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import com.pelreza.ui.utils.renderscript.BlurView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DevScreenActivity : Hilt_DevScreenActivity() {
    private val viewModel: DevViewModel by viewModels()

    private lateinit var binding: ActivityDevScreenBinding
    /**
     * Each RecyclerView gets its own adapter instance, and both forward a tapped profile to
     * submitProfile.
     */
    private val friendProfilesAdapter by lazy {
        ProfilesAdapter(viewModel::submitProfile)
    }
    private val idProfilesAdapter: ProfilesAdapter by lazy {
        ProfilesAdapter(viewModel::submitProfile)
    }

    private val moshi = Moshi.Builder()
        .add(LocalDateJsonAdapter())
        .add(GenderAdapter())
        .add(InterestAdapter())
        .build()

    /**
     * A parameterized type is needed so Moshi can read and write the generic List<User> despite
     * type erasure.
     */
    private val usersAdapter: JsonAdapter<List<User>> =
        moshi.adapter<List<User>>(Types.newParameterizedType(List::class.java, User::class.java))

    private val recentProfilesPrefs by lazy {
        getSharedPreferences(RECENT_PROFILES_PREFS, MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupDevScreen and setupDefaults touch any view.
        binding = ActivityDevScreenBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupDevScreen()
        loadIdProfiles()
        // Runs after the switch listener is attached, so restoring a stored true value fires that
        // listener.
        setupDefaults()
    }

    private fun setupDefaults() {
        val showFeedInfo = getSharedPreferences("show_feed_info", MODE_PRIVATE)
        val checked = showFeedInfo.getBoolean("show_feed_info", false)
        binding.devSettingsShowInfo.isChecked = checked
    }

    private fun loadIdProfiles() {
        // Any parse failure removes the stored key and falls back to an empty list, so a bad entry
        // is not reread on every launch.
        val users = try {
            val json = recentProfilesPrefs.getString(KEY_RECENTS, "") ?: ""
            usersAdapter.fromJson(json) ?: emptyList()
        } catch (exception: Exception) {
            recentProfilesPrefs.edit { remove(KEY_RECENTS) }
            emptyList<User>()
        }
        // postValue hands the list to the main thread, where the idProfiles observer shows or
        // hides the recents section.
        viewModel.idProfiles.postValue(users)
    }

    private fun setupDevScreen() {
        binding.devToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.devTapAFriendRecycler.adapter = friendProfilesAdapter
        binding.devTapAnIdRecycler.adapter = idProfilesAdapter

        viewModel.friendProfiles.observe(this) { users ->
            binding.devTapAFriendLabel.isVisible = users.isNotEmpty()
            binding.devTapAFriendRecycler.isGone = users.isEmpty()
            friendProfilesAdapter.submitList(users)
        }

        viewModel.idProfiles.observe(this) { users ->
            binding.devTapAnIdLabel.isVisible = users.isNotEmpty()
            binding.devTapAnIdRecycler.isGone = users.isEmpty()
            idProfilesAdapter.submitList(users)
        }

        binding.devAddByIdButton.setOnClickListener {
            val text = binding.devAddByIdText.text.toString()
            // Blank input is ignored, and the id is trimmed before lookup.
            if (text.isBlank()) return@setOnClickListener
            lifecycleScope.launch {
                viewModel.submitProfileById(text.trim())
            }
        }

        binding.devOpenBinaryQuizButton.setOnClickListener {
            lifecycleScope.launch {
                // getUser is suspending, so the intent is built inside the lifecycle coroutine.
                val info = viewModel.getUser().toNewSingleInfo()
                val intent = BinaryQuestionsActivity.createBinaryQuestionsIntent(
                    this@DevScreenActivity, info, false, false
                )
                startActivity(intent)
                // Finishing removes the dev screen from the back stack once the quiz opens.
                finish()
            }
        }

        binding.devAddBoostedProfileToFeed.setOnClickListener {
            viewModel.getRandomBoostedProfileToAddFeed()
        }

        viewModel.profileSubmitted.observe(this) { submitted ->
            if (submitted) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        viewModel.isLoading.observe(this) { loading ->
            val animLength: Long = 200

            if (loading) {
                // The blur is a single snapshot of the root taken when loading starts and is not
                // refreshed while loading.
                val initialBlur = BlurView.blurView(binding.root, 5f, 0.1f)
                binding.devBlurView.setImageBitmap(initialBlur)
                binding.devBlurView.fadeIn(animLength)
                binding.devProgressBar.fadeIn(animLength)
            } else {
                binding.devBlurView.fadeOut(animLength)
                binding.devProgressBar.fadeOut(animLength)
            }
        }

        // The initial null emission is skipped; later nulls mean the id lookup failed.
        var pastFirstEmission = false
        viewModel.idUser.observe(this@DevScreenActivity) { user ->
            if (user != null) {
                recentProfilesPrefs.edit {
                    // The new user goes first and distinctBy keeps the first match, so a re-added
                    // user moves to the front: recents [B, A] plus A gives [A, B].
                    val users = listOf(user) + (viewModel.idProfiles.value ?: emptyList())
                    val json = usersAdapter.toJson(users.distinctBy(User::id))
                    putString(KEY_RECENTS, json)
                }
                setResult(Activity.RESULT_OK)
                finish()
            } else if (pastFirstEmission) {
                val dialog = DialogFactory.createInvalidUser(this@DevScreenActivity) {

                }
                dialog.show()
            }
            // Set after the checks so that only the very first emission is skipped.
            pastFirstEmission = true
        }

        binding.devSettingsShowInfo.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launchWhenResumed {
                withContext(Dispatchers.IO) {
                    viewModel.feedInfoChecked(this@DevScreenActivity, isChecked)
                }
            }
        }
    }

    companion object {
        private const val RECENT_PROFILES_PREFS = "RecentProfiles"
        private const val KEY_RECENTS = "key_recents"
    }
}
