/*
 * Draws the countdown in Compose from CountDownViewModel's state and removes the fragment from its
 * parent's manager whenever the view model emits a close action. The state is collected inside the
 * composition, so each new value redraws CountDownScreen.
 */
package com.pelreza.ui.screens.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelreza.common.compose.theme.WingmanTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shows the time left until midnight over the home screen and removes itself when it runs out.
 */
@AndroidEntryPoint
class CountDownFragment : Hilt_CountDownFragment() {

    private val viewModel: CountDownViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            WingmanTheme {
                val state by viewModel.state.collectAsState()
                CountDownScreen(state)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.closeAction.collect {
                // commitAllowingStateLoss lets the removal go ahead even after the state is saved,
                // where commit would throw.
                parentFragmentManager.beginTransaction().remove(this@CountDownFragment).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance() = CountDownFragment()
    }
}
