/*
 * Bridges the Parse SDK's callback and Task APIs to Kotlin coroutines. The query and
 * cloud-function helpers suspend until the SDK callback fires, then resume with the value or throw
 * the ParseException. The two query helpers also cancel the query if the coroutine is cancelled.
 * The Task helpers instead block a thread of the given dispatcher until the task finishes.
 */
package com.pelreza.data.api.parse

import com.parse.FindCallback
import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.boltsinternal.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

object ParseCoroutines {

    suspend fun <T : ParseObject> ParseQuery<T>.suspendFind(): List<T> =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            findInBackground { list, e ->
                if (e == null) {
                    continuation.resume(list)
                } else {
                    continuation.resumeWithException(e)
                }
            }
        }

    suspend fun <T : ParseObject> ParseQuery<T>.suspendFirstInBackground(): T? =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { cancel() }
            getFirstInBackground { t, e ->
                when {
                    e === null -> continuation.resume(t)
                    // A query that matches nothing reports OBJECT_NOT_FOUND. That case becomes a
                    // null result, so callers need not catch it.
                    e.code == ParseException.OBJECT_NOT_FOUND -> continuation.resume(null)
                    else -> continuation.resumeWithException(e)
                }
            }
        }

    suspend fun <T> callCloudFunction(functionName: String, params: Map<String, Any?>): T =
        suspendCoroutine { cont ->
            Timber.i("#$functionName: $params")
            ParseCloud.callFunctionInBackground<T>(functionName, params) { result, e ->
                if (e == null) {
                    cont.resume(result)
                } else {
                    cont.resumeWithException(e)
                }
            }
        }

    // Resumes with the result even when the call fails; errors are ignored.
    suspend fun <T> callCloudFunctionNoError(functionName: String, params: Map<String, Any?>): T =
        suspendCoroutine { cont ->
            Timber.i("#$functionName: $params")
            ParseCloud.callFunctionInBackground<T>(functionName, params) { result, e ->
                cont.resume(result)
            }
        }


    suspend fun <T> suspendGet(
        task: Task<T>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): T = withContext(dispatcher) {
        // waitForCompletion blocks the current thread, which is why the body runs on the given
        // dispatcher instead of the caller's thread.
        task.waitForCompletion()
        if (task.isFaulted) {
            throw task.error
        }
        task.result
    }

    suspend fun <T> suspendRun(
        task: Task<T>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) = withContext(dispatcher) {
        task.waitForCompletion()
        if (task.isFaulted) {
            throw task.error
        }
        // The task's result is discarded; only a failure reaches the caller.
        Unit
    }

}
