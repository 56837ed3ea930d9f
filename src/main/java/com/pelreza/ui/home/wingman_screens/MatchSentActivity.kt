/*
 * Shows a confirmation screen after a match is sent. onCreate reads a SingleUser and a target User
 * from the launching intent, built by createMatchSentIntent. If both are present, it fills in the
 * message, the two photos, the buttons and a confetti animation; if either is missing, it finishes
 * at once. The binding must be inflated and set as content before any setup method touches its
 * views.
 */
package com.pelreza.ui.home.wingman_screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pelreza.common.spannables.CustomSpannables
import com.pelreza.common.spannables.plus
import com.pelreza.domain.model.SingleUser
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityMatchSentBinding
import com.pelreza.ui.utils.GlideUserPhoto
import com.pelreza.ui.utils.Presets
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MatchSentActivity : Hilt_MatchSentActivity() {

    @Inject
    lateinit var customSpannables: CustomSpannables

    private lateinit var binding: ActivityMatchSentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchSentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getParcelableExtra yields null when the key is absent or holds another type, and that
        // case reaches finish below.
        val single = intent.getParcelableExtra<SingleUser>(KEY_SINGLE)
        val target = intent.getParcelableExtra<User>(KEY_TARGET)
        // Both extras are required, so a partial intent never shows a half-filled screen.
        if (single != null && target != null) {
            setupText(single)
            setupImages(single, target)
            setupButtons()
            setupConfetti()
        } else {
            finish()
        }
    }

    private fun setupConfetti() {
        binding.confettiViewMatchSent.start(Presets.rain())
    }

    private fun setupImages(single: SingleUser, target: User) {
        val context: Context = this
        // Inside with, this means GlideUserPhoto, which is why the activity is captured as context
        // above and named explicitly for Glide.with.
        with(GlideUserPhoto) {
            Glide.with(this@MatchSentActivity)
                .loadWithBlurHash(context, single.photo, single.photoUrl)
                .into(binding.matchSentSingle)
            Glide.with(this@MatchSentActivity)
                .loadWithBlurHash(context, target.photo, target.profilePhotoUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(14)))
                .into(binding.matchSentTarget)
        }
    }

    private fun setupText(single: SingleUser) {
        val firstSentence = getString(R.string.you_have_sent_single_a)
        val secondSentence = getString(R.string.you_have_sent_single_b)
        // The message joins three spans with the plus operator. The name is padded and made
        // possessive between the two string resources, so "Sam" becomes " Sam's " in the highlight
        // style.
        val fullText = customSpannables.lightTypeface(firstSentence) +
                customSpannables.regularTypefaceHighlightColour(" ${single.firstName}'s ") +
                customSpannables.lightTypeface(secondSentence)
        binding.matchSentMessageTopTitle.text = fullText
    }

    private fun setupButtons() {
        binding.matchSentKeepBrowsing.setOnClickListener { finish() }
        binding.imgWhatHappensNow.setOnClickListener { DialogFactory.createWhatHappensNowDialog(this) }
    }

    companion object {
        private const val KEY_SINGLE = "key_single"
        private const val KEY_TARGET = "key_target"

        /**
         * The keys are private, so callers must launch through this factory for onCreate to find
         * both extras.
         */
        fun createMatchSentIntent(context: Context, single: SingleUser, target: User): Intent =
            Intent(context, MatchSentActivity::class.java)
                .putExtra(KEY_SINGLE, single)
                .putExtra(KEY_TARGET, target)
    }
}
