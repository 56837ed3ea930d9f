/*
 * Draws a rounded card holding a clock illustration with a ringed clock icon over it, a title, a
 * subtitle and an underlined description taken from string resources, followed by the timer. The
 * only input is a CountDownTimerState, which the card passes unchanged to TimerView. Every other
 * element is built from fixed resources.
 */
package com.pelreza.ui.screens.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreza.ui.R

/**
 * Children are stacked top to bottom and centred horizontally: the image stack, the title, the
 * subtitle, the description, the timer, and a 40dp spacer that keeps the timer clear of the card's
 * bottom edge.
 */
@Composable
fun CountDownScreen(
    state: CountDownTimerState,
) {
    // Padding comes before clip and background, so the 32dp/24dp gap sits outside the rounded card
    // as a margin; putting it after them would paint the card colour into that gap.
    Column(
        modifier = Modifier
            .padding(horizontal = 32.dp, vertical = 24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.background_secondary)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Box draws its children in order, so the Icon is centred on top of the Image. In the
        // Icon's modifier chain the ring comes first, then a fill in the card's
        // background_secondary colour that hides the illustration behind the circle, then 16dp of
        // space between the glyph and the ring.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            //Clock Image
            Image(
                painter = painterResource(R.drawable.bg_countdown_timer_img),
                contentDescription = stringResource(R.string.countdown_timer_title),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            //Clock Color Icon
            Icon(
                painter = painterResource(R.drawable.ic_countdown_clock),
                contentDescription = stringResource(R.string.countdown_timer_title),
                modifier = Modifier
                    .border(width = 1.dp, color = MaterialTheme.colors.primary, shape = CircleShape)
                    .background(shape = CircleShape, color = colorResource(R.color.background_secondary))
                    .padding(16.dp),
                tint = MaterialTheme.colors.primary
            )
        }

        //Title
        Text(
            text = stringResource(R.string.countdown_timer_title),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
            style = MaterialTheme.typography.h5.copy(
                fontWeight = FontWeight.Medium,
                lineHeight = 34.sp,
            ),
            textAlign = TextAlign.Center
        )

        //Subtitle
        Text(
            text = stringResource(R.string.countdown_timer_sub_title),
            modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 0.dp),
            style = MaterialTheme.typography.subtitle1.copy(
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Center,
        )

        //Description
        Text(
            text = stringResource(R.string.countdown_timer_description),
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.subtitle1.copy(
                lineHeight = 24.sp
            ),
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline,
        )

        //Count Down Timer
        TimerView(state = state)

        //Bottom space
        Spacer(modifier = Modifier.height(40.dp))
    }
}


@Preview
@Composable
private fun DefaultPreview() {
    // 12, 34 and 56 are all not -1, so isInitialized() returns true for this preview state,
    // whereas the defaults would give -1 for every field.
    CountDownScreen(CountDownTimerState(hours = 12, minutes = 34, seconds = 56))
}
