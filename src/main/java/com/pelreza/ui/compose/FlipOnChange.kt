/*
 * Flips content around the y axis when targetState changes: a two-slot queue holds the outgoing
 * and incoming values, and one Animatable drives both the rotation and which slot is drawn.
 */
package com.pelreza.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Flips between two [content]s every time [targetState] changes using
 * y axis rotation.
 */
@Composable
fun <T> FlipOnChange(
    targetState: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    content: @Composable (T) -> Unit
) {
    val transitionState = remember { MutableTransitionState(targetState) }
    val isDifferent = targetState != transitionState.targetState
    // Starting as [null] makes the first value flip in too, with nothing drawn in the first half.
    val composableQueue = remember { mutableListOf<T?>(null) }
    val animProgress = remember { Animatable(0f) }

    LaunchedEffect(targetState) {
        if (isDifferent || composableQueue.first() == null) {
            composableQueue.add(targetState)
            // Keeps only the latest two values, so a change mid-flip turns [A,B] plus C into
            // [B,C].
            while (composableQueue.size > 2) {
                composableQueue.removeFirst()
            }
            animProgress.snapTo(0f)
            animProgress.animateTo(1f, animationSpec)
            transitionState.targetState = targetState
        }
    }

    // Re-runs on each progress frame; at 1 it resets and drops the outgoing value, so [A,B]
    // becomes [B].
    LaunchedEffect(animProgress.value) {
        if (animProgress.value == 1f) {
            animProgress.snapTo(0f)
            composableQueue.removeAt(0)
        }
    }

    // Swap between the two composables depending on the value of the progress
    Box(
        modifier = modifier.graphicsLayer {
            val value = animProgress.value
            // Progress 0 gives 360 (flat), just under 0.5 gives 270 (edge-on), 0.5 jumps to 90,
            // and 1 ends at 0.
            rotationY = (if(value < .5f) 360f else 180f) - (value * 180f)
            cameraDistance = 100f
        }, contentAlignment = Alignment.TopStart
    ) {
        val shown = if (animProgress.value < 0.5f) composableQueue.first() else composableQueue.last()

        shown?.let { content(it) }
    }

}
