/*
 * Registers a broadcast receiver for one action while this composable is in composition and
 * unregisters it when the effect is disposed. Each broadcast reaches the latest onSystemEvent
 * through CurrentEventReceiver and readOnSystemEvent.
 */
package com.pelreza.ui.compose

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    broadcastPermission: String,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    // Grab the current context in this part of the UI tree
    val context = LocalContext.current
    // Holding the callback in updated state means a new lambda from recomposition reaches the
    // receiver without restarting the effect.
    val currentOnSystemEvent = rememberUpdatedState(onSystemEvent)
    // The effect restarts only when context or systemAction changes, so a new broadcastPermission
    // does not re-register.
    DisposableEffect(context, systemAction) {
        val intentFilter = IntentFilter(systemAction)
        val broadcast = CurrentEventReceiver(currentOnSystemEvent)
        // From API 33 registerReceiver takes an export flag, and RECEIVER_EXPORTED lets other apps
        // deliver this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                broadcast,
                intentFilter,
                broadcastPermission,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                broadcast,
                intentFilter,
                broadcastPermission,
                null
            )
        }
        onDispose {
            context.unregisterReceiver(broadcast)
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun readOnSystemEvent(state: State<(intent: Intent?) -> Unit>): (intent: Intent?) -> Unit {
    return state.value
}
