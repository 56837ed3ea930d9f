/*
 * Draws one tappable card of the onboarding grid and flips it with a 500 ms linear animation
 * whenever the profile passed in changes. A tap asks the caller to flip the card at its index
 * through the suspend requestFlip. FlipOnChange chooses the face for each OnboardingProfile
 * subtype: a remote image, a quote or a bundled drawable, all three drawn with the same 1 dp
 * rounded border.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.accompanist.glide.rememberGlidePainter
import com.pelreza.domain.model.OnboardingProfile
import com.pelreza.ui.R
import com.pelreza.ui.compose.AutoSizeText
import com.pelreza.ui.compose.FlipOnChange
import kotlinx.coroutines.launch

/**
 * The card is width wide and 1.1 × width tall. Example: a 146 dp card is about 160.6 dp tall.
 */
@Composable
fun OnboardingProfileCard(
    modifier: Modifier,
    width: Dp,
    index: Int,
    profile: OnboardingProfile,
    requestFlip: suspend (Int) -> Unit
) {
    val isFirstFlip = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .width(width)
            .height(width * 1.1f)
            .clickable {
                // requestFlip suspends, so it runs in this card's coroutine scope. The index tells
                // the caller which card was tapped.
                coroutineScope.launch { requestFlip(index) }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // When isFirstFlip is set, the flip waits index × 200 ms, so the card at index 3 starts
        // 600 ms late. The flag is cleared in the same pass, so later flips start without a delay.
        var delay: Int = 0
        if (isFirstFlip.value) {
            isFirstFlip.value = false
            delay = index * 200
        }
        FlipOnChange(
            profile,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = delay,
                easing = LinearEasing
            )
        ) {
            when (it) {
                is OnboardingProfile.Profile -> {
                    // The remote card loads profile.image. The other two cases use the quote text
                    // and a drawable resource id.
                    OnboardingRemoteImageCard(profile = it)
                }
                is OnboardingProfile.LocalQuote -> {
                    OnboardingQuoteCard(quote = it)
                }
                is OnboardingProfile.LocalImage -> {
                    OnboardingLocalImageCard(image = it)
                }
            }
        }
    }
}

@Composable
private fun OnboardingQuoteCard(quote: OnboardingProfile.LocalQuote) {
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.secondary,
                shape = RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
    ) {
        // The quote is drawn at the card's top left with 8 dp of padding, in h6 style as the
        // starting size.
        AutoSizeText(
            text = quote.quote,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 8.dp),
            style = MaterialTheme.typography.h6,
            adjustHeight = true,
        )
    }
}

@Composable
private fun OnboardingRemoteImageCard(profile: OnboardingProfile.Profile) {
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.secondary,
                shape = RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))

    ) {
        // Glide loads the remote image and centre-crops it to fill the card.
        Image(
            painter = rememberGlidePainter(
                profile.image,
                requestBuilder = { this.transform(CenterCrop()) },
            ),
            contentDescription = stringResource(id = R.string.onboarding_profile),
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun OnboardingLocalImageCard(image: OnboardingProfile.LocalImage) {
    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.secondary,
                shape = RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
    ) {
        // Same as the remote card, except that Glide loads a drawable resource id.
        Image(
            painter = rememberGlidePainter(
                image.resId,
                requestBuilder = { this.transform(CenterCrop()) },
            ),
            contentDescription = stringResource(id = R.string.onboarding_profile),
            modifier = Modifier.fillMaxSize()
        )
    }
}
