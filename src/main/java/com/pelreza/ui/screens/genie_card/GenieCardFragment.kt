/*
 * Shows a full-screen, transparent dialog whose root view is a GL surface that renders the profile
 * card bitmap through GenieRenderer. newInstance puts the bitmap in the arguments, and
 * onCreateView reads it back. onViewCreated builds the renderer with a GenieMath factory that runs
 * from a card rectangle to a target rectangle in the top-right corner. onStart and onResume make
 * the window cover the whole screen with no dimming and no window animation. The renderer gets
 * callbacks that notify HomeActivity and dismiss the dialog.
 */
package com.pelreza.ui.screens.genie_card

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityGenieBinding
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.utils.ViewUtils
import timber.log.Timber

/**
 * Phase fractions handed to GenieMath; the squish and crush ranges overlap between 0.3 and 0.4.
 */
private const val SQUISH_START = 0.0
private const val SQUISH_END = 0.4
private const val CRUSH_START = 0.3
private const val CRUSH_END = 1.0

class GenieCardFragment : DialogFragment() {
    private lateinit var binding: ActivityGenieBinding

    private lateinit var profileCard: Bitmap
    private lateinit var renderer: GenieRenderer

    companion object {
        private const val KEY_PROFILE_CARD = "key_profile_card"
        const val FRAGMENT_TAG = "GENIE"

        /**
         * Bitmap is Parcelable, so it can travel in the arguments bundle and is restored with the
         * fragment.
         */
        fun newInstance(profileCard: Bitmap) = GenieCardFragment().apply {
            arguments = bundleOf(KEY_PROFILE_CARD to profileCard)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned so the layout inflates with the Wingman_GenieCard theme instead
        // of the activity's theme.
        val localInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Wingman_GenieCard))

        // Without a bitmap no view is returned, so onViewCreated and setupRenderer do not run.
        profileCard = requireArguments().getParcelable(KEY_PROFILE_CARD) ?: return null

        binding = ActivityGenieBinding.inflate(localInflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Attributes are assigned back so the window applies them; FLAG_DIM_BEHIND with dimAmount
        // 0 leaves the background undarkened.
        dialog!!.window!!.apply {
            attributes = attributes.also { params ->
                params.dimAmount = 0f
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }

            // We are drawing our own
            dialog?.window?.attributes?.windowAnimations = 0
            // Full-size layout makes the GL surface match the displayMetrics dimensions that the
            // rectangles are computed from.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.makeFullscreen(binding.root, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setupRenderer()
    }

    private fun setupRenderer() {

        // Pixels per dp; for example, at density 2, 24 dp becomes 48 px.
        val pixelDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)

        // Action bar height in pixels
        val actionBarSize = requireActivity().theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.actionBarSize)
        ).let {
            val actionBarSize = it.getDimension(0, 0f)
            it.recycle()
            actionBarSize.toInt()
        }

        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // For example, at density 2 with a 112 px action bar on a 1080x2000 screen, cardInsetY is
        // 160, cardInsetX is 64, and the card is (64,160,1016,1840).
        val cardInsetY = (24 * pixelDensity + actionBarSize).toInt()
        val cardInsetX = (32 * pixelDensity).toInt()
        val targetPadding = (8 * pixelDensity).toInt()

        val card = Rect(cardInsetX, cardInsetY, width - cardInsetX, height - cardInsetY)
        // With the same numbers, the target is (984,-112,1064,96), which starts above the screen's
        // top edge.
        val target = Rect(width - actionBarSize + targetPadding, -actionBarSize, width - targetPadding, actionBarSize - targetPadding)

        // The lambda's width and height are the values the renderer passes in, but card and target
        // stay fixed from displayMetrics; dismiss is posted so it runs on the main thread.
        renderer = GenieRenderer(
            resources,
            { width, height ->
                GenieMath(
                    screenWidth = width,
                    screenHeight = height,
                    startRect = card,
                    endRect = target,
                    cornerSize = (16 * pixelDensity).toInt(),
                    curvePoints = 100,
                    squishStart = SQUISH_START,
                    squishEnd = SQUISH_END,
                    crushStart = CRUSH_START,
                    crushEnd = CRUSH_END
                )
            },
            profileCard,
            actionBarSize,
            300,
            { (requireActivity() as HomeActivity).genieAnimationReady() },
            { binding.root.post { this@GenieCardFragment.dismiss() } }
        )

        binding.root.apply {
            // GLSurfaceView needs the client version and config chooser set before setRenderer;
            // the 8-bit alpha config, RGBA format and top Z order let the surface draw over the
            // activity with transparency.
            setEGLContextClientVersion(2)
            setZOrderOnTop(true)
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            holder.setFormat(PixelFormat.RGBA_8888)
            setRenderer(renderer)
        }


    }

    /**
     * Any exception from showing the dialog is logged and dropped, so the animation is simply
     * skipped.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignore: Exception) {
            Timber.d("Ignore... better to lose the dialog than crash the app")
        }
    }
}
