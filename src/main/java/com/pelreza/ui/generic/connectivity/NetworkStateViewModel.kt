/*
 * Gives the UI the repository's connectivity in two forms: an observable state flow and a one-off
 * check.
 */
package com.pelreza.ui.generic.connectivity

import androidx.lifecycle.ViewModel
import com.pelreza.data.connectivity.NetworkState
import com.pelreza.data.connectivity.NetworkStatusRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * View Model that exposes changes in network connectivity captured in [NetworkStatusRepository].
 */
class NetworkStateViewModel @Inject constructor(private val networkStatusRepository: NetworkStatusRepository) : ViewModel() {
    val networkState: StateFlow<NetworkState> = networkStatusRepository.state
    /**
     * Asks the repository when called instead of reading the current networkState value.
     */
    fun isDeviceOnline(): Boolean = networkStatusRepository.hasNetworkConnection()
}
