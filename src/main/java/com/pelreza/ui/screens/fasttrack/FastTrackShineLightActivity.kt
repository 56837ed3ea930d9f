/*
 * A confetti screen offered before the fast-track flow for one relation. The RelationObject
 * arrives as a serialized intent extra written by constructIntent and is read lazily, on first use
 * in onCreate. Its singleName, or a your_friend fallback, fills the description and is colored
 * inside the subtitle. Next opens FastTrackActivity for the same relation, and Not now just closes
 * the screen.
 */
package com.pelreza.ui.screens.fasttrack

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.pelreza.domain.model.RelationObject
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.databinding.FastTrackShineLightActivityBinding
import com.pelreza.ui.utils.Presets

class FastTrackShineLightActivity : FullscreenActivity() {
    private lateinit var binding: FastTrackShineLightActivityBinding
    private val relation: RelationObject by lazy {
        intent.getSerializableExtra(KEY_RELATION) as RelationObject
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FastTrackShineLightActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setAnimation()
        setDescriptionText(relation.singleName)
        setSpannableText(relation.singleName)
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.nextButton.setOnClickListener {
            // Finishing after the start removes this screen from the back stack, so going back
            // from the fast-track screen skips it.
            startActivity(FastTrackActivity.constructIntent(this@FastTrackShineLightActivity, relation))
            finish()
        }
        binding.notNow.setOnClickListener {
            finish()
        }
    }

    private fun setAnimation() {
        binding.confettiView.start(Presets.parade())
    }

    private fun setDescriptionText(singleName: String?) {
        val name = singleName ?: resources.getString(R.string.your_friend)
        binding.helpUserShineDescription.text =
            resources.getString(
                R.string.shine_a_light_description, name
            )
    }

    private fun setSpannableText(singleName: String?) {
        val name = singleName ?: resources.getString(R.string.your_friend)
        val s = resources.getString(R.string.on_your_friend, name)
        val spannable = SpannableString(s)
        val color = ContextCompat.getColor(this, R.color.blue)
        // The first occurrence of the name gets the blue color; if the formatted text were "Help
        // Sam shine", start is 5 and end is 8 (exclusive).
        val startIndexOfLink = s.indexOf(name)
        val endIndexOfLink = startIndexOfLink + name.length
        // If the name is absent from the text, indexOf gives -1 and the subtitle stays uncolored.
        if (startIndexOfLink != -1) {
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndexOfLink, endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.helpUserShineSubtitle.text = spannable
    }

    companion object {
        private const val KEY_RELATION = "key_relation"

        /**
         * KEY_RELATION is private, so this is the way callers set the extra this screen reads.
         */
        fun constructIntent(context: Context, relation: RelationObject): Intent {
            return Intent(
                context,
                FastTrackShineLightActivity::class.java
            ).apply {
                putExtra(KEY_RELATION, relation)
            }
        }
    }
}
