package com.pelreza.ui.home

import android.view.MenuItem

private class BottomNavigationActionLambda(
    private val activity: HomeActivity,
    private val item: MenuItem,
    private val isSingleOrBoth: Boolean
) : (() -> Unit) {
    override fun invoke(): Unit {
        // Forwards the captured item and flag unchanged; all navigation logic lives in the
        // activity.
        activity.bottomNavigationAction(item, isSingleOrBoth)

    }


}
