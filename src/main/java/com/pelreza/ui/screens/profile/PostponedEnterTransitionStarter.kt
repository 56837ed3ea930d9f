/*
 * Starts the fragment's postponed enter transition just before the view pager next draws.
 */
package com.pelreza.ui.screens.profile

import androidx.core.view.doOnPreDraw

internal class PostponedEnterTransitionStarter(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.viewPager.doOnPreDraw { fragment.startPostponedEnterTransition() }
    }
}
