/*
 * Bridges a Firebase ID-token task to a suspended coroutine. On completion it resumes the
 * continuation with the token or with an IllegalStateException.
 */
package com.pelreza.data.repository

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GetIdTokenListener(
    private val cont: CancellableContinuation<String>
) : OnCompleteListener<GetTokenResult> {

    override fun onComplete(task: Task<GetTokenResult>) {
        when {
            !task.isSuccessful -> cont.resumeWithException(IllegalStateException("Task not successful"))
            // This is checked only after success. A non-null result whose token is null resumes
            // with an empty string rather than failing.
            task.result == null -> cont.resumeWithException(IllegalStateException("Task result is null"))
            else -> cont.resume(task.result?.token.orEmpty())
        }
    }
}
