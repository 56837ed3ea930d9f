/*
 * Shows one TopTip as a full-screen, transparent dialog card that the user can swipe away.
 * newInstance puts the tip in the arguments bundle, onCreateView reads it back, and onViewCreated
 * then fills the card, wires the buttons and prepares the MotionLayout swipe ends. Reaching either
 * off-screen end state dismisses the dialog, while button taps go to the TopTipListener given
 * through setListener.
 */
package com.pelreza.ui.generic.top_tip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.pelreza.domain.model.TopTip
import com.pelreza.domain.model.TopTipType
import com.pelreza.ui.R
import com.pelreza.ui.databinding.FragmentTopTipBinding
import com.pelreza.ui.utils.ViewUtils

class TopTipFragment : DialogFragment() {

    private lateinit var binding: FragmentTopTipBinding
    private var listener: TopTipListener? = null
    private lateinit var topTip: TopTip

    companion object {
        private const val KEY_TOP_TIP = "key_top_tip"
        /**
         * Passing the tip as an argument rather than a constructor parameter lets the system
         * recreate the fragment with its tip.
         */
        fun newInstance(topTip: TopTip): TopTipFragment {
            val fragment = TopTipFragment()
            val bundle = bundleOf(Pair(KEY_TOP_TIP, topTip))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a cloned inflater wrapped in the Wingman_TopTip theme makes the layout
        // take its attributes from that style instead of the activity theme.
        binding = FragmentTopTipBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(activity, R.style.Wingman_TopTip)
            ),
            container,
            false
        )
        // If the bundle holds no tip, returning null leaves the dialog without content and
        // onViewCreated is not called, so setupTopTip never reads an unset topTip;
        // requireArguments still throws when there are no arguments at all.
        topTip = requireArguments().getParcelable(KEY_TOP_TIP) ?: return null
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = dialog?.window?.attributes
        attributes?.windowAnimations = R.style.FragmentTopTipTransactionAnimation
        // Filling the whole window gives the card room to slide sideways past the screen edges.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupTopTip()
    }

    private fun setupTopTip() {
        binding.cardTopTip.topTipTitle.text = topTip.title
        binding.cardTopTip.topTipDescription.text = topTip.description
        binding.cardTopTip.topTipMainButton.text = topTip.button
        binding.cardTopTip.topTipIconBackground.setBackgroundColor(topTip.color)
        binding.cardTopTip.topTipMainButton.setOnClickListener {
            onMainButtonClicked()
        }
        binding.cardTopTip.topTipAlternativeButton.setOnClickListener {
            onAlternativeButtonClicked()
        }
        ViewUtils.underline(binding.cardTopTip.topTipAlternativeButton)
        setupIcon(topTip.type)
        setupAlternativeButton()
        setupSwipeListeners()
        setupAnimation()
    }

    private fun setupAnimation() {
        binding.topTipMotionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Both end states mean the card has left the screen, so the dialog closes once
                // either swipe finishes.
                if (currentId == R.id.constraint_set_feed_right) {
                    dismiss()
                }
                if (currentId == R.id.constraint_set_feed_left) {
                    dismiss()
                }
            }
        })
        // End positions come from the screen width at runtime: on a 1080-pixel-wide screen the
        // card moves 1620 pixels right or left, fully out of view before dismiss runs.
        val width = resources.displayMetrics.widthPixels
        binding.topTipMotionLayout.getConstraintSet(R.id.constraint_set_feed_right)
            .setTranslationX(R.id.card_top_tip, 1.5f * width)
        binding.topTipMotionLayout.getConstraintSet(R.id.constraint_set_feed_left)
            .setTranslationX(R.id.card_top_tip, -1.5f * width)
    }


    private fun setupSwipeListeners() {
        // The handler never blocks a swipe
        binding.topTipMotionLayout.setOnTouchHandler({ _, _ ->
            return@setOnTouchHandler false
        }, binding.topTipMotionLayout.rootView)
    }

    private fun setupAlternativeButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the card keeps the same height
        // with or without a secondary action.
        if (topTip.secondaryButton != null) {
            binding.cardTopTip.topTipAlternativeButton.visibility = View.VISIBLE
            binding.cardTopTip.topTipAlternativeButton.text = topTip.secondaryButton
        } else {
            binding.cardTopTip.topTipAlternativeButton.visibility = View.INVISIBLE
        }
    }


    private fun setupIcon(type: TopTipType) {
        // Types without their own icon hide it, but the colored icon background set in setupTopTip
        // stays visible.
        when (type) {
            TopTipType.YOUR_LOCATION_ENABLE_PERMISSIONS, TopTipType.YOUR_LOCATION_ENABLE_PERMISSIONS_FROM_SETTINGS ->
                binding.cardTopTip.topTipIcon.setImageResource(R.drawable.ic_location)
            TopTipType.ADD_PHOTO_FOR_SINGLE ->
                binding.cardTopTip.topTipIcon.setImageResource(R.drawable.ic_add_photo_white)
            else ->
                binding.cardTopTip.topTipIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * The listener lives only in this field, so it must be set on each instance; until then button
     * taps do nothing.
     */
    fun setListener(listener: TopTipListener) {
        this.listener = listener
    }

    /**
     * Passing this lets the listener dismiss or otherwise act on the dialog.
     */
    private fun onMainButtonClicked() {
        listener?.onMainButtonClicked(this)
    }

    private fun onAlternativeButtonClicked() {
        listener?.onAlternativeButtonClicked(this)
    }

}
