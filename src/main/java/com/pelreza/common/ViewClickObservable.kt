/*
 * Turns a View's clicks into an Observable: each subscription installs a click listener that
 * forwards every click as Unit and removes itself when disposed.
 */
package com.pelreza.common

import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Emits [Unit] for every click on [view] until disposed.
 */
internal class ViewClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread the observer has already received an error, so no listener is
        // installed.
        if (!observer.checkMainThread()) return

        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // A view holds only one click listener, so this replaces any earlier one, including
        // another subscription's.
        view.setOnClickListener(listener)
    }

    private class Listener(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {
        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
