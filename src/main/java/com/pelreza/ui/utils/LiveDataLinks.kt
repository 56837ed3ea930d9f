package com.pelreza.ui.utils

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LiveDataLinks {
    /**
     * Updates view given the state of the current string, use if view update should only be performed when different.
     */
    fun LiveData<String>.updateViewWhenUnique(lifecycleOwner: LifecycleOwner, textView: TextView) {
        this.observe(lifecycleOwner, Observer {
            // Skipping equal text keeps setText from re-firing text watchers and moving the cursor
            // when the view itself produced this value.
            if (it != textView.text.toString()) {
                textView.text = it
            }
        })
    }

    /**
     * Shows every emitted string as the error of the given [TextInputLayout].
     */
    fun LiveData<String?>.updateError(lifecycleOwner: LifecycleOwner, textInputLayout: TextInputLayout) {
        this.observe(lifecycleOwner, Observer {
            textInputLayout.error = it
        })
    }

    /**
     * Emits the latest source value once no new value arrived for [duration] milliseconds.
     */
    fun <T> LiveData<T>.debounce(coroutineScope: CoroutineScope, duration: Long = 1000L) =
        MediatorLiveData<T?>().also { mld ->
            var debounceJob: Job? = null
            // The source is only observed while the result has active observers, so nothing is
            // debounced before that.
            mld.addSource(this) {
                // Either cancels the existing job (if debounce is caught be an older event) or simply nothing because there
                // is nothing running. If a previous event has passed the job created with that will simply finish its work
                // and emitting the value
                debounceJob?.cancel()
                debounceJob = coroutineScope.launch {
                    delay(duration)
                    // Reads the source's value after the delay, not the one that started this job,
                    // so the latest value wins. setValue requires the main thread, so the scope
                    // must dispatch there.
                    mld.value = value
                }
            }
        }
}
