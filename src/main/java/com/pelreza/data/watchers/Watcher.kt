/*
 * Starts and stops a subclass's watch job from two inputs: a network callback that sets
 * internetValid, and a main-thread observer of the user that sets userExists. Both inputs call
 * checkWatch. checkWatch queues each decision on a one-thread dispatcher, so reads and writes of
 * job happen one at a time in the order they were queued. A job runs only while the network is
 * available and a non-empty user is present. Subclasses supply startWatch and may override
 * onConnect and onDisconnect.
 */
package com.pelreza.data.watchers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Starts and stops a watch job as network connectivity and the
 * signed-in user change.
 */
abstract class Watcher(
    context: Context,
    private val coroutineScope: CoroutineScope,
    userRepository: UserRepository
) {

    /**
     * With one thread, only one checkWatch decision runs at a time, so two events cannot both
     * replace job at once.
     */
    private val singleThread = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private var job: Job? = null
    /**
     * Both flags start false, so nothing starts until the network is reported available and a real
     * user is seen.
     */
    private var internetValid = false
    internal var userExists = false

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                internetValid = true
                checkWatch()
            }

            override fun onLost(network: Network) {
                internetValid = false
                checkWatch()
            }
        }

        // On API 24 and above, the callback follows the default network. Below that, it follows
        // any network that has the internet and validated capabilities.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            connectivityManager.registerNetworkCallback(builder.build(), callback)
        }

        // observeForever must be called on the main thread, which is why this launch uses
        // Dispatchers.Main.
        coroutineScope.launch(Dispatchers.Main) {
            userRepository.liveUser.observeForever { user ->
                val hadUser = userExists
                userExists = user != null && user != User.EMPTY
                // A change between null and User.EMPTY leaves userExists false, so it triggers no
                // check.
                if (userExists != hadUser) {
                    checkWatch()
                }
            }
        }
    }

    internal fun checkWatch() {
        coroutineScope.launch(singleThread) {
            if (!internetValid || !userExists) {
                // forced is true only when the user is gone, which lets subclasses tell a sign-out
                // from a lost network.
                job = onDisconnect(!userExists, job)
            } else {
                job = onConnect(job)
            }
        }
    }

    protected abstract suspend fun startWatch(): Job

    protected open suspend fun onConnect(job: Job?): Job? {
        Timber.i("${this::class.java.simpleName} was started")
        job?.cancel()
        return startWatch()
    }

    protected open suspend fun onDisconnect(forced: Boolean, job: Job?): Job? {
        // Waits for the old job to finish before logging and clearing the stored job.
        job?.cancelAndJoin()
        Timber.i("${this::class.java.simpleName} was stopped")
        return null
    }
}
