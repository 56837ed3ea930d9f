/*
 * Shows a form for reporting the User passed in the arguments, sends the typed text through
 * ReportViewModel when the button is pressed, and tells the host activity on success. onCreateView
 * reads the user first and returns no view if it is missing. It then wires the button and defers
 * the margin adjustment until the root has been laid out. The pending report subscription is kept
 * in a field and disposed with the view.
 */
package com.pelreza.ui.home.report

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.pelreza.domain.model.User
import com.pelreza.ui.databinding.FragmentReportUserBinding
import com.pelreza.ui.screens.profile.FeedProfileInterface
import com.pelreza.ui.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    private val viewModel: ReportViewModel by viewModels()

    private lateinit var binding: FragmentReportUserBinding
    private lateinit var user: User
    /**
     * Null before the first check. Once set to true it stays true, because every later call then
     * takes the small-screen branch.
     */
    private var shouldRemoveMargin: Boolean? = null
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReportUserBinding.inflate(inflater, container, false)
        requireArguments().getParcelable<User>(KEY_USER)?.let {
            user = it
        } ?: run {
            Timber.e(IllegalArgumentException("Requires a user to report"))
            // Returning here skips setupButton, so the lateinit user is never read while unset.
            return null
        }

        setupButton()

        // remove margin on small screens
        binding.root.post {
            // Posting waits for layout, so the view tops and bottoms compared below are already
            // measured.
            removeMarginOnSmallScreens()
        }

        return binding.root
    }

    private fun removeMarginOnSmallScreens() {
        fun removeMargin(isSmallScreen: Boolean) {
            val textBox = binding.tellUsWhy
            val lp = textBox.layoutParams as ConstraintLayout.LayoutParams

            // Margins are in dp: 10 on small screens or while the keyboard is visible, otherwise
            // 80. For example, 80dp at density 2 becomes 160px.
            val margin = when {
                isSmallScreen -> 10.0f
                ViewUtils.isKeyboardVisible(binding.root) -> 10.0f
                else -> 80.0f
            }

            val marginPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, margin,
                resources.displayMetrics
            ).toInt()

            lp.setMargins(lp.leftMargin, marginPixels, lp.rightMargin, lp.bottomMargin)
            textBox.layoutParams = lp
        }
        // The screen counts as large when the button starts at or below the bottom of the text
        // field. In that case no margin is set now; it is recomputed each time the root's bottom
        // edge moves.
        if (shouldRemoveMargin != true && binding.reportButton.top >= binding.reportText.bottom) {
            shouldRemoveMargin = false
            binding.root.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom != oldBottom) {
                    removeMargin(false)
                }
            }
        } else {
            shouldRemoveMargin = true
            removeMargin(true)
        }
    }

    private fun setupButton() {
        binding.reportButton.setOnClickListener {
            binding.reportButton.isEnabled = false
            // The button stays disabled after success, and only an error enables it again. The
            // host activity must implement FeedProfileInterface, or the cast throws.
            disposable = viewModel.reportUser(user, binding.reportText.text.toString())
                .subscribe({
                    (requireActivity() as FeedProfileInterface).userReported()
                }, {
                    binding.reportButton.isEnabled = true
                    Timber.e(it)
                })
        }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val FRAGMENT_TAG = "REPORT"
        const val KEY_USER = "key_user"
    }
}
