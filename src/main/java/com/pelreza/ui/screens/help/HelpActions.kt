/*
 * Closed set of data-free actions: log out, delete account, hide card.
 */
package com.pelreza.ui.screens.help

sealed class HelpActions {
    object LogOut : HelpActions()
    object DeleteAccount : HelpActions()
    object HideSingleCard : HelpActions()
}
