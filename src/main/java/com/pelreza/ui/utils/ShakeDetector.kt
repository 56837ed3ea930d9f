/*
 * Works on each accelerometer event alone, with no smoothing or peak counting, so a single strong
 * jolt counts as a shake. With no listener set, shakes are still timed but reported to nobody.
 */
package com.pelreza.ui.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Accelerometer listener that reports a shake once the acceleration passes 2.7 g, at most once
 * every half second.
 */
class ShakeDetector : SensorEventListener {
    private var onShake: (() -> Unit)? = null
    private var lastShakeTime = 0L

    fun setOnShakeListener(listener: () -> Unit) {
        onShake = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Dividing by standard gravity makes a phone at rest read about 1 whatever its
        // orientation, since only the magnitude is used.
        val (x, y, z) = event.values.map { it / SensorManager.GRAVITY_EARTH }
        if (sqrt(x * x + y * y + z * z) < SHAKE_THRESHOLD_GRAVITY) return

        val now = System.currentTimeMillis()
        if (now - lastShakeTime < SHAKE_SLOP_TIME_MS) return
        lastShakeTime = now
        onShake?.invoke()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_SLOP_TIME_MS = 500
    }
}
