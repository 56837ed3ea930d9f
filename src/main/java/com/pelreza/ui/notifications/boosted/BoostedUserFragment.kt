/*
 * Shows a boosted user from the fragment arguments as a card with an intro dialog, name and age,
 * photo and, if one exists, a wingman quote loaded through the shared view model. Touching the
 * root layout starts a two-leg MotionLayout exit: first to a mid-point state, then, from the
 * completion listener, through the mid-to-end transition, after which the fragment pops itself off
 * the activity's back stack.
 */
package com.pelreza.ui.notifications.boosted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelreza.data.api.nameAndAge
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityBoostedLayoutBinding
import com.pelreza.ui.notifications.match_request.MatchRequestViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class BoostedUserFragment : Fragment() {

    private lateinit var binding: ActivityBoostedLayoutBinding
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val viewModel: MatchRequestViewModel by activityViewModels()
    /**
     * Holds the wingman subscription from setupStartDialog until onDestroyView clears it.
     */
    private var disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val boosted = arguments?.getParcelable<User>(KEY_BOOSTED)
        binding = ActivityBoostedLayoutBinding.inflate(layoutInflater)
        // Without the argument nothing is set up and the bare inflated layout is returned.
        if (boosted != null) {
            setupStartDialog(boosted)
            setupAnimation()
            loadImageAndSetBounds(boosted)
            setupProfile(boosted)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but keeps the container usable, so a recreated view can
        // add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    private fun setupProfile(boosted: User) {
        binding.boostedUserProfileCard.name.text = boosted.nameAndAge
        // The handler ignores both arguments and always starts the exit through finishUI.
        binding.boostedLayoutRoot.setOnTouchHandler({ _, _ -> finishUI() }, binding.boostedUserProfileCard.root)
        binding.boostedLayoutRoot.updateState()
    }

    private fun setupStartDialog(boosted: User) {
        binding.boostedUserNotificationDialog.matchRequestIntro.text = getString(R.string.boosted_featured_single)

        // A null value leaves the quote title at its layout visibility and no quote is set; errors
        // are only logged.
        disposables.add(viewModel.getWingmanRelation(boosted.id).subscribe({
            it.value?.let {relation ->
                binding.boostedUserNotificationDialog.matchRequestWingmanSaysTitle.visibility = View.VISIBLE
                binding.boostedUserNotificationDialog.matchRequestWingmanSays.text = "\"${relation.wingmanSays}\""
            }
        }, { error ->
            Timber.e(error)
        }))
    }

    private fun finishUI(): Boolean {
        binding.boostedLayoutRoot.transitionToState(R.id.constraint_set_first_mid_point)
        return true
    }

    private fun setupAnimation() {
        binding.boostedLayoutRoot.addTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Only the mid-point completion starts the second leg, so reaching the end state
                // does not retrigger it.
                if (currentId == R.id.constraint_set_first_mid_point) {
                    motionLayout.setTransition(R.id.transition_mid_to_end)
                    motionLayout.transitionToEnd()

                    // Let the exit animation play before leaving the screen
                    lifecycleScope.launch {
                        // Tied to lifecycleScope, so the pop is cancelled if the fragment is
                        // destroyed during the wait.
                        delay(800)
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }

                }
            }
        })

        // Puts the card one and two screen widths off each side; on a 1080 px screen that is 1080
        // and 2160 to the right, -1080 and -2160 to the left.
        val width = resources.displayMetrics.widthPixels.toFloat()
        binding.boostedLayoutRoot.getConstraintSet(R.id.constraint_set_right).setTranslationX(R.id.boosted_user_profile_card, width)
        binding.boostedLayoutRoot.getConstraintSet(R.id.constraint_set_right_final).setTranslationX(R.id.boosted_user_profile_card, 2*width)
        binding.boostedLayoutRoot.getConstraintSet(R.id.constraint_set_left).setTranslationX(R.id.boosted_user_profile_card, -width)
        binding.boostedLayoutRoot.getConstraintSet(R.id.constraint_set_left_final).setTranslationX(R.id.boosted_user_profile_card, -2*width)

        // Scaled by density so X and Y rotations keep a similar perspective; density 2.0 gives
        // 24000.
        binding.boostedUserNotificationDialog.root.cameraDistance = resources.displayMetrics.density * 12000
        binding.boostedUserProfileCard.root.cameraDistance = resources.displayMetrics.density * 12000

        binding.boostedLayoutRoot.updateState()
    }

    private fun loadImageAndSetBounds(boosted: User) {
        Glide.with(this)
            .load(boosted.profilePhotoUrl)
            .into(binding.boostedUserProfileCard.image)


    }


    companion object {
        /**
         * Must hold a Parcelable User, read back in onCreateView.
         */
        const val KEY_BOOSTED = "key_boosted"
        const val FRAGMENT_TAG = "boosted_user_fragment"
    }

}
