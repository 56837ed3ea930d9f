package com.pelreza.ui.utils

import android.os.Looper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import timber.log.Timber

object RxUtils {
    fun disposeInUiThread(action: Action): Disposable {
        return Disposable.fromAction {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // If we're on the UI thread, dispose directly
                action.run()
            } else {
                // If we're on a background thread, make sure we dispose on the UI thread
                val worker: Scheduler.Worker = AndroidSchedulers.mainThread().createWorker()
                // The action runs later on the main looper, after dispose has already returned.
                worker.schedule {
                    try {
                        action.run()
                    } catch (e: Exception) {
                        // Caught so a failing action cannot crash the main thread. On the direct
                        // path the exception reaches the caller.
                        Timber.e(e, "Could not unregister receiver in UI Thread")
                    }

                    // Each off-thread dispose makes one worker and releases it here.
                    worker.dispose()
                }
            }
        }
    }
}
