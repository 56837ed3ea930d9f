/*
 * Two states, connected or disconnected, published by NetworkStatusRepository.
 */
package com.pelreza.data.connectivity

sealed class NetworkState {

    object NetworkStateConnected : NetworkState()
    object NetworkStateDisconnected : NetworkState()
}
