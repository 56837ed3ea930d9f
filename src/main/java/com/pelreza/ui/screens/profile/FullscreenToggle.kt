package com.pelreza.ui.screens.profile

// Toggles fullscreen only while the motion layout is at rest (start or end state).
internal class FullscreenToggle(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        // Any progress strictly between 0 and 1 means a transition is running, so the tap is
        // dropped.
        if (fragment.binding.constraintLayout.progress != 0f &&
                fragment.binding.constraintLayout.progress != 1f) return

        // Each call flips the state: enters fullscreen when not in it, otherwise reverts.
        if (!fragment.isFullscreen) {
            fragment.goFullscreen()
        } else {
            fragment.revertFullscreen()
        }
    }
}
