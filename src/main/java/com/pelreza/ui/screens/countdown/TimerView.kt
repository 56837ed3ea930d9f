/*
 * Draws the countdown as hours, minutes and seconds separated by colons, and fades the whole row
 * in once the state reports it is initialized. Each value sits in a rounded tile and is split into
 * two digits. Each digit animates on its own, so a change only moves the digits whose value
 * differs.
 */
package com.pelreza.ui.screens.countdown

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreza.ui.R

@Composable
fun TimerView(state: CountDownTimerState) {
    // Whenever isInitialized() changes, alpha animates between 0 and 1 after a 100 ms delay, so
    // the row stays invisible until then.
    val alpha by animateFloatAsState(if (state.isInitialized()) 1f else 0f, tween(delayMillis = 100))
    Row(
        modifier = Modifier.alpha(alpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeUnitView(state.hours)

        Text(
            text = ":",
            modifier = Modifier.padding(horizontal = 10.dp),
            style = TextStyle(
                color = colorResource(id = R.color.text_label_primary),
                fontSize = 32.sp,
                lineHeight = 44.sp
            )
        )

        TimeUnitView(state.minutes)

        Text(
            text = ":",
            modifier = Modifier.padding(horizontal = 10.dp),
            style = TextStyle(
                color = colorResource(id = R.color.text_label_primary),
                fontSize = 32.sp,
                lineHeight = 44.sp
            )
        )

        TimeUnitView(state.seconds)
    }
}

@Composable
private fun TimeUnitView(time: Int) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = colorResource(R.color.surface_primary_2))
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // These are the tens and units digits: 7 shows as 0 and 7, and 45 as 4 and 5. A value of
        // 100 or more puts two digits in the first slot, so 123 shows as 12 and 3.
        NumView(time / 10)
        NumView(time % 10)
    }
}

@Composable
private fun NumView(num: Int) {
    // Keyed on the digit value, so going from 59 to 58 animates only the units digit. The new
    // digit slides down into the 60 dp box while the old one slides down out of it, both over 400
    // ms.
    AnimatedContent(
        targetState = num,
        modifier = Modifier.height(60.dp),
        transitionSpec = {
            slideIntoContainer(
                towards = AnimatedContentScope.SlideDirection.Down,
                animationSpec = tween(400)
            ) with slideOutOfContainer(
                towards = AnimatedContentScope.SlideDirection.Down,
                animationSpec = tween(400)
            )
        }) {

        Text(
            text = "$it",
            style = TextStyle(
                color = colorResource(id = R.color.text_label_primary),
                fontSize = 32.sp,
                lineHeight = 44.sp
            )
        )
    }
}

@Preview
@Composable
fun TimerViewPreview() {
    // Renders a fixed sample state for the design-time preview.
    TimerView(CountDownTimerState(12, 34, 56))
}
