/*
 * Broadcast receiver that passes each received intent to whichever callback the given Compose
 * state holds when the broadcast arrives.
 */
package com.pelreza.ui.compose

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.State

internal class CurrentEventReceiver(
    private val currentOnSystemEvent: State<(intent: Intent?) -> Unit>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        readOnSystemEvent(currentOnSystemEvent).invoke(intent)
    }
}
