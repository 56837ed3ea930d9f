/*
 * Closed set of data-free intents: log out, delete account, hide card.
 */
package com.pelreza.ui.screens.help

sealed class HelpIntent {
    object LogOut : HelpIntent()
    object DeleteAccount : HelpIntent()
    object HideCard : HelpIntent()
}
