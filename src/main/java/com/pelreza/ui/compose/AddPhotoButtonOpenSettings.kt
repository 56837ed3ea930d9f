/*
 * Wraps the supplied callback so that invoking this object only forwards to it.
 */
package com.pelreza.ui.compose

internal class AddPhotoButtonOpenSettings(
    private val onPermissionSettingsClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPermissionSettingsClicked()
    }
}
