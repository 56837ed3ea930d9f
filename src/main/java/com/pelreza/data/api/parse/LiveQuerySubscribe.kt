/*
 * Turns a Parse query into a live flow of its matching objects. The query is subscribed on the
 * shared live query client, its current results are fetched once and emitted, and each later live
 * event edits a local list and emits a copy of it. A subscription error closes the flow with that
 * exception, and closing the flow unsubscribes.
 */
package com.pelreza.data.api.parse

import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.livequery.SubscriptionHandling
import com.pelreza.data.DataModule
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object LiveQuerySubscribe {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun <T : ParseObject> ParseQuery<T>.subscribe(): Flow<List<T>> = callbackFlow {

        val subscriptionHandling = DataModule.liveQueryClient.subscribe(this@subscribe)
        val lock = ReentrantReadWriteLock()
        // Objects from this one-time fetch seed the list that later events edit; null entries are
        // dropped.
        val list = this@subscribe.find().filterNotNull().toMutableList()

        trySend(list.toList())

        // Recevied exception, stop.
        subscriptionHandling.handleError { _, ex ->
            close(ex)
        }
        subscriptionHandling.handleEvents { _, event, obj ->
            lock.write {
                when (event) {
                    SubscriptionHandling.Event.CREATE, SubscriptionHandling.Event.ENTER -> {
                        list.add(obj!!)
                    }
                    SubscriptionHandling.Event.UPDATE -> {
                        // An update drops the stored copy with the same objectId and appends the
                        // new one, so [A, B, C] with B updated becomes [A, C, B].
                        list.removeIf { it.objectId == obj?.objectId }
                        list.add(obj!!)
                    }
                    SubscriptionHandling.Event.LEAVE, SubscriptionHandling.Event.DELETE -> {
                        list.removeIf { it.objectId == obj?.objectId }
                    }

                    else -> {
                        // Won't happen
                    }
                }
            }

            lock.read {
                // A copy is sent so later edits never change a list the collector already holds;
                // trySend does not suspend and its result is ignored.
                trySend(list.toList())
            }
        }

        // Keeps the flow open until it is cancelled or closed by the error handler, then removes
        // this subscription from the client.
        awaitClose {
            DataModule.liveQueryClient.unsubscribe(this@subscribe, subscriptionHandling)
        }
    }
}
