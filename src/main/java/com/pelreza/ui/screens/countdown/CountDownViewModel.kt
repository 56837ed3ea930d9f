/*
 * Counts down to the next local midnight. At construction it measures the seconds left until then.
 * A coroutine in the view model's scope then takes off one second each second, publishes hours,
 * minutes and seconds through state, and emits on closeAction when all three reach zero.
 */
package com.pelreza.ui.screens.countdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CountDownViewModel @Inject constructor() : ViewModel() {

    private val _state = MutableStateFlow(CountDownTimerState(seconds = 0))
    internal val state: StateFlow<CountDownTimerState>
        get() = _state.asStateFlow()

    /**
     * The one-slot buffer lets emit return without suspending the ticking loop while a collector
     * is still busy with the previous value.
     */
    private val _closeAction = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val closeAction: SharedFlow<Unit>
        get() = _closeAction.asSharedFlow()

    @OptIn(ExperimentalTime::class)
    private var durationTillMidnight: Duration = 0.seconds

    init {
        @OptIn(ExperimentalTime::class)
        with(LocalDateTime.now()) {
            // Only hour, minute and second are reset, so the nanoseconds of now carry over and the
            // gap below is a whole number of seconds; at 22:15:40.5 this gives 00:00:00.5 the next
            // day and 6260 seconds.
            val tomorrow = plusDays(1).withHour(0).withMinute(0).withSecond(0)
            durationTillMidnight = ChronoUnit.SECONDS.between(this, tomorrow).seconds

            Timber.d("durationTillMidnight: ${durationTillMidnight}")

            // Tick once per second and publish the remaining time until midnight
            viewModelScope.launch {
                delay(1_000)

                while (true) {
                    durationTillMidnight -= 1.seconds

                    val totalHours = durationTillMidnight.inWholeHours
                    // The four-part form splits off whole hours and leaves minutes and seconds
                    // each in 0..59; after the first tick, 6259 seconds gives 1 h, 44 min, 19 s.
                    val (minutes, seconds, nanoSeconds) =
                        durationTillMidnight.toComponents { _, m, s, ns -> Triple(m, s, ns) }

                    _state.update {
                        it.copy(
                            hours = totalHours.toInt(),
                            minutes = minutes,
                            seconds = seconds
                        )
                    }

                    if (totalHours == 0L && minutes == 0 && seconds == 0) {
                        _closeAction.emit(Unit)
                    }

                    delay(1_000)
                }
            }

        }
    }
}
