/*
 * A process-wide stopwatch. start() and stop() record epoch milliseconds, and getAppTimeSeconds()
 * returns their difference in seconds. If the end is missing, it is first set to the current time.
 */
package com.evvivan.wingman.connection

import java.util.Calendar

object AppTimeTracker {

    private var startTime: Long? = null
    private var endTime: Long? = null


    fun start() {
        startTime = Calendar.getInstance().timeInMillis
    }


    fun stop() {
        endTime = Calendar.getInstance().timeInMillis
    }

    fun getAppTimeSeconds(): Double {
        if (startTime == null) {
            return 0.0
        }
        if (endTime == null) {
            endTime = Calendar.getInstance().timeInMillis
        }
        return (endTime!! - startTime!!) / 1000.0
    }
}
