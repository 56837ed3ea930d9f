/*
 * Abstracts the four Rx schedulers so callers can swap them, and builds transformers that do the
 * upstream work on the io scheduler and deliver results on the ui scheduler. Trampoline maps every
 * scheduler to the current thread, so composed chains run synchronously; Impl maps them to the
 * shared RxJava pools and the Android main thread.
 */
package com.pelreza.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

interface SchedulerProvider {

    fun ioScheduler(): Scheduler

    fun uiScheduler(): Scheduler

    fun singleScheduler(): Scheduler

    fun computationScheduler(): Scheduler

    /**
     * The transformers call ioScheduler and uiScheduler when applied, so each implementation
     * decides the threads; the Observable, Maybe, Single and Completable versions behave alike.
     */
    fun <T : Any> observableTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.subscribeOn(ioScheduler())
                .observeOn(uiScheduler())
        }
    }

    fun <T : Any> maybeTransformer(): MaybeTransformer<T, T> {
        return MaybeTransformer {
            it.subscribeOn(ioScheduler())
                .observeOn(uiScheduler())
        }
    }

    fun <T: Any> singleTransformer(): SingleTransformer<T, T> {
        return SingleTransformer {
            it.subscribeOn(ioScheduler())
                .observeOn(uiScheduler())
        }
    }

    fun completableTransformer(): CompletableTransformer {
        return CompletableTransformer {
            it.subscribeOn(ioScheduler())
                .observeOn(uiScheduler())
        }
    }

    object Trampoline : SchedulerProvider {
        /**
         * Trampoline queues work on the calling thread and runs it in order, so a chain without
         * delays finishes before subscribe returns.
         */
        override fun ioScheduler(): Scheduler = Schedulers.trampoline()
        override fun uiScheduler(): Scheduler = Schedulers.trampoline()
        override fun singleScheduler(): Scheduler = Schedulers.trampoline()
        override fun computationScheduler(): Scheduler = Schedulers.trampoline()
    }

    object Impl : SchedulerProvider {
        override fun ioScheduler(): Scheduler = Schedulers.io()
        override fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()
        override fun singleScheduler(): Scheduler = Schedulers.single()
        override fun computationScheduler(): Scheduler = Schedulers.computation()
    }
}
