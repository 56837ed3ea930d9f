/*
 * Publishes the signed-in user's Team as LiveData by collecting a live team flow on the IO
 * dispatcher, and resubscribes whenever that flow ends or throws. The base Watcher decides when to
 * start or stop it from network and user state. This subclass changes two of those decisions. It
 * reconnects the live query client on every connect but leaves a running job in place. It also
 * ignores network-only disconnects, so only a missing user stops collection. Observers of team see
 * Initialising until the first value is posted.
 */
package com.pelreza.data.watchers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelreza.data.DataModule
import com.pelreza.data.api.parse.ParseApiRelations
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.Team
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class TeamWatcher @Inject constructor(
    @ApplicationContext context: Context,
    userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val parseApiRelations: ParseApiRelations
) :
    Watcher(context, coroutineScope, userRepository) {

    /**
     * Written with postValue from the IO coroutine, so the update reaches observers on the main
     * thread.
     */
    private val _team = MutableLiveData<WatcherResult<Team>>(WatcherResult.Initialising)

    val team: LiveData<WatcherResult<Team>> = _team

    override suspend fun startWatch(): Job {
        return refresh()
    }

    /**
     * A still-active job is returned untouched. A cancelled, completed or absent job goes through
     * the base path, which starts a new refresh.
     */
    override suspend fun onConnect(job: Job?): Job? {
        DataModule.liveQueryClient.reconnect()
        return when {
            job?.isCancelled == true -> super.onConnect(job)
            job?.isCompleted == true -> super.onConnect(job)
            job == null -> super.onConnect(job)
            else -> job
        }
    }

    override suspend fun onDisconnect(forced: Boolean, job: Job?): Job? {
        // A lost network alone keeps the job alive. Only forced, meaning no user, cancels it.
        return if (forced) super.onDisconnect(forced, job) else job
    }

    fun refresh(): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            // Resubscribe a second after the live team flow ends or fails
            while (true) {
                try {
                    val team = parseApiRelations.getLiveTeam()
                    team.map { WatcherResult.Success(it) }
                        .collectLatest { _team.postValue(it) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                delay(1000)
            }
        }
    }

}
