/*
 * A drag-start callback that maps the touch point to a cell in a three-column grid. It marks that
 * cell selected when an item exists there. It then triggers a haptic pulse through the newest
 * vibration API the device's SDK level supports.
 */
package com.pelreza.ui.compose

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import com.pelreza.domain.model.LocalProfileMedia

internal class DragOffsetHandler(
    private val cellSizePx: Float,
    private val profileMedia: List<LocalProfileMedia>,
    private val context: Context,
    private val selectedIndex: MutableState<Int?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The index is the column from x plus three times the row from y. With cellSizePx 100, a
        // touch at (250, 130) gives column 2, row 1 and index 5.
        val startIndex = (offset.x / cellSizePx).toInt() + ((offset.y / cellSizePx).toInt() * 3)

        // A touch past the last item leaves the selection unchanged, but the vibration below still
        // runs.
        if (startIndex in 0 until profileMedia.size) {
            selectedIndex.writeSelectedIndex(startIndex)
        }

        // Vibrate the phone to indicate that the drag has started.
        @Suppress("DEPRECATION")
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(150, 125))
        } else {
            vibrator?.vibrate(150)
        }
    }
}
