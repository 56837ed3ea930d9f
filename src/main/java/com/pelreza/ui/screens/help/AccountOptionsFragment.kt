/*
 * Lets the user log out, delete the account or hide the single card from the menu screen. Each
 * choice becomes a HelpIntent handed to AccountOptionsViewModel in a coroutine, with the host
 * MenuActivity's progress shown meanwhile. Results arrive separately through helpResult and decide
 * where to go next. Deleting and hiding first ask for confirmation in a dialog.
 */
package com.pelreza.ui.screens.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.FragmentHelpBinding
import com.pelreza.ui.screens.menu.MenuActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Account options of the side menu: log out, delete the account and hide the single card.
 */
@AndroidEntryPoint
class AccountOptionsFragment : Hilt_AccountOptionsFragment() {

    private val viewModel: AccountOptionsViewModel by viewModels()
    private lateinit var binding: FragmentHelpBinding
    /**
     * A getter, not a stored value, so it casts the current activity on each use; it throws if the
     * fragment is detached or the host is not a MenuActivity.
     */
    private val menuActivity get() = requireActivity() as MenuActivity
    /**
     * Lazy, so the activity is read on first navigation, after the fragment is attached.
     */
    private val navigator by lazy { AccountOptionsNavigator(menuActivity) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHelpBinding.inflate(inflater, container, false)
        // Asked once when the view is built; the choice keeps this visibility until the view is
        // rebuilt.
        val hideCardVisibility = if (viewModel.shouldShowHideSingleCard()) View.VISIBLE else View.GONE
        binding.hideCardIcon.visibility = hideCardVisibility
        binding.hideCardLabel.visibility = hideCardVisibility
        // Each icon and its label map to the same action.
        mapOf(
            binding.logOutIcon to HelpActions.LogOut,
            binding.logOutLabel to HelpActions.LogOut,
            binding.deleteAccountIcon to HelpActions.DeleteAccount,
            binding.deleteAccountLabel to HelpActions.DeleteAccount,
            binding.hideCardIcon to HelpActions.HideSingleCard,
            binding.hideCardLabel to HelpActions.HideSingleCard,
        ).forEach { (view, action) ->
            view.setOnClickListener { performHelpAction(action) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected for the view's lifetime, so results emitted while an intent runs reach it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every result, Nothing included, goes to onResult, which hides the progress first.
            viewModel.helpResult.collect { onResult(it) }
        }
    }

    private fun performHelpAction(helpAction: HelpActions) {
        when (helpAction) {
            is HelpActions.LogOut -> handleIntent(HelpIntent.LogOut)
            is HelpActions.DeleteAccount -> DialogFactory.createDeleteAccountDialog(requireContext(), {}) {
                // The intent is sent only from the dialog's trailing callback, not on the click
                // itself.
                handleIntent(HelpIntent.DeleteAccount)
            }.show()
            is HelpActions.HideSingleCard -> DialogFactory.createHideSingleDialog(requireContext(), {}) {
                handleIntent(HelpIntent.HideCard)
            }.show()
        }
    }

    private fun handleIntent(intent: HelpIntent) {
        // Shown before the call; onResult or the catch below hides it again.
        menuActivity.showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Any return value is unused; the screen reacts only to what helpResult emits.
                viewModel.handleIntent(intent)
            } catch (e: Exception) {
                // On failure the error is logged, the progress hidden and a generic error dialog
                // shown.
                Timber.e(e)
                menuActivity.hideProgress()
                DialogFactory.createGenericError(requireContext()).show()
            }
        }
    }

    private fun onResult(result: HelpResult) {
        menuActivity.hideProgress()
        when (result) {
            is HelpResult.LoggedOut -> navigator.openSplash()
            is HelpResult.NoMoreSingle -> {
                // Tells whoever started MenuActivity that the single card is gone, before the menu
                // slides away.
                menuActivity.setResult(MenuActivity.RESULT_SINGLE_CARD_GONE)
                menuActivity.slideOut()
            }
            is HelpResult.Nothing -> Unit
        }
    }
}
