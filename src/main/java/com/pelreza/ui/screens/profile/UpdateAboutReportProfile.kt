/*
 * Opens the report screen for the fragment's current user when invoked.
 */
package com.pelreza.ui.screens.profile

internal class UpdateAboutReportProfile(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigator.reportProfile(fragment.user)
    }
}
