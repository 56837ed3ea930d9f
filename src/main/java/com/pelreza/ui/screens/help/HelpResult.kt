/*
 * Closed set of singleton results carrying no data, one being Nothing.
 */
package com.pelreza.ui.screens.help

sealed class HelpResult {
    object NoMoreSingle : HelpResult()
    object LoggedOut : HelpResult()
    object Nothing : HelpResult()
}
