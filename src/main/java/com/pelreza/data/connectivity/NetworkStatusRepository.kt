/*
 * Publishes whether the device is connected as a StateFlow that starts from a one-off query of the
 * connectivity service. The init block watches the flow's collector count: the first collector
 * causes a listener to be registered and a fresh reading to be emitted, and when the last
 * collector leaves, the listener is removed. Listener events go through emitNetworkState, which
 * posts them on the main dispatcher in the application scope. hasNetworkConnection skips the flow
 * and queries the system directly.
 */
package com.pelreza.data.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import com.pelreza.data.connectivity.NetworkState.NetworkStateConnected
import com.pelreza.data.connectivity.NetworkState.NetworkStateDisconnected
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Singleton
class NetworkStatusRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationScope: CoroutineScope
) {
    /**
     * At most one of these is set, and only while the flow has collectors. subscribe and
     * unsubscribe check them to avoid registering twice.
     */
    private var callback: NetworkCallback? = null
    private var receiver: ConnectivityReceiver? = null
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _networkState = MutableStateFlow(getCurrentNetwork())

    val state: StateFlow<NetworkState> = _networkState

    init {
        // Listen for connectivity changes only while the state has collectors
        _networkState
            .subscriptionCount
            .map { count -> count > 0 }
            .distinctUntilChanged()
            .onEach { isActive ->
                when {
                    // distinctUntilChanged means this runs only when the collector count crosses
                    // between zero and one or more. Going from 1 to 2 collectors, for example,
                    // triggers nothing.
                    isActive -> subscribe()
                    else -> unsubscribe()
                }
            }
            .launchIn(applicationScope)
    }

    private fun getCurrentNetwork(): NetworkState {
        return when {
            // Reads branch at API 23 but listener registration branches at API 24, so on API 23 a
            // capability query is paired with the broadcast receiver.
            VERSION.SDK_INT >= VERSION_CODES.M -> initializeNetworkCapabilities()
            else -> initializeReceiverCapabilities()
        }
    }

    private fun subscribe() {
        if (callback != null || receiver != null) {
            return
        }
        when {
            VERSION.SDK_INT >= VERSION_CODES.N -> initializeConnectivityCallback()
            else -> initializeReceiverCallback()
        }

        // Reads again after registering, so a change made while nobody was listening still reaches
        // the new collectors.
        emitNetworkState(getCurrentNetwork())
    }

    @RequiresApi(VERSION_CODES.N)
    private fun initializeConnectivityCallback() {
        val cbk = NetworkCallbackImpl()
        connectivityManager.registerDefaultNetworkCallback(cbk)
        callback = cbk
    }

    private fun initializeReceiverCallback() {
        val cbk = ConnectivityReceiver()
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(cbk, intentFilter)
        receiver = cbk
    }

    /**
     * activeNetwork needs API 23, so this is reached only on API 23 and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun initializeNetworkCapabilities(): NetworkState {
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Null capabilities, or a network without internet capability, count as Disconnected.
        return if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NetworkState.NetworkStateConnected
        } else {
            NetworkState.NetworkStateDisconnected
        }
    }

    @Suppress("DEPRECATION")
    private fun initializeReceiverCapabilities(): NetworkState {
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null && networkInfo.isConnected) {
            NetworkState.NetworkStateConnected
        } else {
            NetworkState.NetworkStateDisconnected
        }
    }

    private fun unsubscribe() {
        if (callback == null && receiver == null) return
        when {
            // Uses the same version check as subscribe, so the listener removed is the same kind
            // that was registered.
            VERSION.SDK_INT >= VERSION_CODES.N -> unregisterCallback()
            else -> unregisterReceiver()
        }
    }

    @RequiresApi(VERSION_CODES.N)
    private fun unregisterCallback() {
        callback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            callback = null
        }
    }

    private fun unregisterReceiver() {
        receiver?.let {
            context.unregisterReceiver(it)
            receiver = null
        }
    }

    private fun emitNetworkState(state: NetworkState) {
        // Launching on mainDispatcher moves callback-thread events onto the main dispatcher.
        // StateFlow drops a value equal to the current one, so repeated Connected events do not
        // notify collectors again.
        applicationScope.launch(mainDispatcher) { _networkState.emit(state) }
    }

    @RequiresApi(VERSION_CODES.N)
    private inner class NetworkCallbackImpl : NetworkCallback() {
        override fun onAvailable(network: Network) = emitNetworkState(NetworkStateConnected)
        override fun onLost(network: Network) = emitNetworkState(NetworkStateDisconnected)
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        @Suppress("DEPRECATION")
        override fun onReceive(context: Context?, intent: Intent?) {
            val hasConnection =
                intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)?.isConnectedOrConnecting
            // A network that is connected or connecting counts as Connected. A missing extra or a
            // disconnected network falls back to querying the active network.
            if (hasConnection == true) {
                emitNetworkState(NetworkStateConnected)
            } else {
                emitNetworkState(getCurrentNetwork())
            }
        }
    }

    fun hasNetworkConnection(): Boolean {
        // Queries the system on each call, so it works even when the flow has no collectors and no
        // listener is registered.
        return getCurrentNetwork() == NetworkStateConnected
    }

}
