/*
 * Exposes view clicks as an Rx Observable and supplies the main-thread guard that subscriptions
 * run first.
 */
package com.pelreza.common

import android.os.Looper
import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun View.clicks(): Observable<Unit> {
    return ViewClickObservable(this)
}

internal fun Observer<*>.checkMainThread(): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Rx observers must receive onSubscribe before onError, so an empty disposable is sent
        // first.
        onSubscribe(Disposable.empty())
        onError(
            IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name
            )
        )
        return false
    }
    return true
}
