/*
 * Compose building blocks for onboarding screens: a header with back button, optional right-hand
 * content and optional info icon, overlaid by a centred title; a row of two action buttons; and a
 * segmented single-choice control whose highlight slides under the chosen option. None of them
 * hold state of their own beyond animation. Callers own the selected index and all click handlers,
 * and taps are only reported back through the lambdas. The previews at the end render the title
 * and the multi-choice control with sample values.
 */
package com.pelreza.ui.new_onboarding.flow

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.pelreza.domain.model.Interest
import com.pelreza.ui.R
import com.pelreza.ui.compose.BackButton
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.compose.WingmanButtonSquared

@Composable
fun OnboardingTitle(
    titleText: String? = null,
    bottomPadding: Dp,
    style: TextStyle = MaterialTheme.typography.h5,
    enabled: Boolean = true,
    isInfoRequired: Boolean = false,
    rightContent: @Composable () -> Unit = {},
    infoClickAction: () -> Unit = {}
) {

    // Box stacks its children, so the title row is drawn over the top of the header row rather
    // than below it, with both anchored at the top-left.
    Box {
        // Header
        Row(
            Modifier
                .fillMaxWidth()
                .height(32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(
                Modifier
                    .height(32.dp)
                    .width(48.dp),
                enabled
            )

            rightContent()

            // InfoButton is always called but emits nothing when isInfoRequired is false, so
            // SpaceBetween then lays out only BackButton and rightContent, pushing rightContent to
            // the right edge.
            InfoButton(
                enabled = isInfoRequired,
                modifier = Modifier
                    .height(48.dp)
                    .width(48.dp)
                    .align(Alignment.CenterVertically),
                clickAction = infoClickAction
            )
        }

        // With a null title only the header row is shown, and the Box height comes from the 32dp
        // header alone.
        titleText?.let {

            // Title
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = titleText,
                    style = style,
                    textAlign = TextAlign.Center
                )
            }

        }

    }

    // The Spacer is emitted after the Box, into the caller's layout, so it only adds vertical
    // space when the caller is a Column; zero or negative padding adds nothing.
    if (bottomPadding > 0.dp) {
        Spacer(
            Modifier.height(bottomPadding)
        )
    }



}

/**
 * Two equal-width buttons share the row via weight(1f), and the 6dp end and start paddings leave a
 * 12dp gap between them; the second is always outlined, while the first is filled unless
 * bothOutline turns it into a matching 1dp outline.
 */
@Composable
fun OnboardingButtons(
    button1Text: String,
    button1Handler: () -> Unit,
    button2Text: String,
    button2Handler: () -> Unit,
    bothOutline: Boolean = false
) {

    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        WingmanButton(
            modifier = Modifier
                .weight(1f)
                .padding(end = 6.dp),
            text = button1Text,
            borderWidth = if (bothOutline) 1.dp else 0.dp,
            filled = !bothOutline,
            onClick = button1Handler
        )

        WingmanButton(
            modifier = Modifier
                .weight(1f)
                .padding(start = 6.dp),
            text = button2Text,
            borderWidth = 1.dp,
            filled = false,
            onClick = button2Handler
        )

    }

}


@Composable
fun InfoButton(
    enabled: Boolean,
    modifier: Modifier,
    clickAction: () -> Unit
) {

    // The source is remembered before the enabled check so it survives toggling; paired with
    // indication = null, taps give no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // When disabled, nothing is emitted at all, so the icon's 48dp slot disappears from the
    // surrounding row.
    if (enabled) {
        Image(

            painter = painterResource(id = R.drawable.ic_circle_question),
            contentDescription = null,
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickAction
            ).padding(8.dp)

        )
    }

}


/**
 * Labels come from each option's toString(); selectedIndex -1 means nothing is selected and no
 * highlight is drawn, and the caller must feed the reported index back in for the selection to
 * change.
 */
@Composable
fun <T> OnboardingMultiChoice(
    modifier: Modifier = Modifier,
    options: List<T>,
    selectedIndex: Int = -1,
    enabled: Boolean = true,
    error: Boolean = false,
    updateSelectedIndex: (Int) -> Unit
) {

    BoxWithConstraints(modifier) {


        // Example: a 300dp width with three options gives itemWidth 100dp, and for index 2 the
        // offset target is 2 × 100dp − 3dp × 2 = 194dp.
        val width = maxWidth
        val itemWidth = width / options.size
        // Slides the selection highlight under the selected option
        val indicatorOffset: Dp by animateDpAsState(
            targetValue = selectedIndex * itemWidth - 3.dp * selectedIndex
        )

        // The intrinsic minimum height lets the highlight's fillMaxHeight match the height of the
        // row of buttons.
        Box(
            Modifier
                .height(IntrinsicSize.Min)
        ) {

            // animateDpAsState starts at its first target, so the highlight appears in place on
            // first show and only slides when selectedIndex later changes.
            if (selectedIndex >= 0) {
                // The highlight is drawn first in the Box, so it sits beneath the transparent
                // buttons; its padding sits outside the itemWidth, so the coloured part starts 3dp
                // past the offset.
                Box(
                    Modifier
                        .absoluteOffset(indicatorOffset)
                        .padding(3.dp)
                        .width(itemWidth)
                        .fillMaxHeight()
                        .background(MaterialTheme.colors.primary, shape = RoundedCornerShape(6.dp))
                        .zIndex(0f)
                )
            }

            // The error flag only swaps the outline colour; selection and taps behave the same.
            val borderColor: Brush = if (error) {
                SolidColor(MaterialTheme.colors.error)
            } else {
                SolidColor(MaterialTheme.colors.secondary)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            borderColor
                        )
                    )
                    .padding(3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Every option gets equal weight, and the selected label switches to onPrimary so
                // it contrasts with the primary-coloured highlight beneath it.
                options.forEachIndexed { index, option ->

                    WingmanButtonSquared(
                        modifier = Modifier
                            .weight(1f)
                            .zIndex(1f),
                        text = option.toString(),
                        borderWidth = 0.dp,
                        filled = false,
                        enabled = enabled,
                        style = MaterialTheme.typography.button.copy(
                            color = if (index == selectedIndex) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.ExtraBold
                        )
                    ) {
                        // There is no check against the current selection, so tapping the already
                        // selected option reports its index again.
                        updateSelectedIndex(index)
                    }

                }

            }

        }

    }


}


@Preview
@Composable
fun TestOnboardingMultiChoice() {

    // The preview selects the first option and ignores taps, so the highlight never moves here.
    OnboardingMultiChoice(
        options = listOf(Interest.WOMEN, Interest.MEN, Interest.BOTH),
        selectedIndex = 0
    ) {}
}


@Preview
@Composable
fun TestOnboardingTitle() {


    // The title variants differ in bottom padding and text style; none turns on the info icon or
    // passes real right-hand content.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        OnboardingTitle(
            titleText = "Test title 1",
            bottomPadding = 24.dp
        )

        OnboardingTitle(titleText = "Test title 2", bottomPadding = 0.dp)
        OnboardingTitle(
            titleText = "Test title 3",
            bottomPadding = 24.dp,
            style = MaterialTheme.typography.h6
        )

        OnboardingTitle(
            titleText = "Test title 4",
            bottomPadding = 24.dp,
            style = MaterialTheme.typography.h6,

            rightContent = {}
        )

        OnboardingTitle(
            titleText = "Test title 5",
            bottomPadding = 24.dp,
            style = MaterialTheme.typography.h6,
            rightContent = {}
        )

    }


}
