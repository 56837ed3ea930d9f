/*
 * Renders the last onboarding step. The user picks a relationship type, sets how many years they
 * have known the friend on a slider, writes a bio of up to 500 characters, then finishes. Every
 * value is read from the view model's onboarding state and written back through its update
 * methods, so the screen itself holds only UI flags: saving, bio error and bio focus. The finish
 * button hands off to save. Save checks the bio, fills in defaults for relation and known time,
 * and navigates to the destination the onboarding state computes.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.RelocationRequester
import androidx.compose.ui.layout.relocationRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.User
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.compose.KeyboardState
import com.pelreza.ui.compose.keyboardAsState
import com.pelreza.ui.new_onboarding.flow.OnboardingMultiChoice
import com.pelreza.ui.new_onboarding.flow.OnboardingTitle

import com.pelreza.ui.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Upper bound for the bio. Input past it is cut off, and the remaining-count label is derived from
 * it.
 */
private const val FRIEND_BIO_MAX_CHARACTERS = 500

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CompleteWingmanProfileScreen(
    navController: NavController,
    viewModel: OnboardingViewModel,
) {
    val onboardingState: State<OnboardingState> = viewModel.onboardingState.collectAsState()
    // The user starts as User.EMPTY until the flow emits, and save compares against that value to
    // decide whether the user exists.
    val user = viewModel.getUser().collectAsState(User.EMPTY)
    // While true, scrolling, every input and the finish button are disabled. Only save sets and
    // clears it.
    var isSaving by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Set by save when the bio is empty and cleared on the next edit. It drives isError on the bio
    // field.
    var bioError: Boolean by remember { mutableStateOf(false) }
    val screenModifier = Modifier
        .verticalScroll(
            rememberScrollState(),
            enabled = !isSaving
        )
        .fillMaxSize()
        .padding(start = 24.dp, end = 24.dp)
    Column(
        modifier = screenModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardingTitle(
            titleText = stringResource(id = R.string.onboarding_create_profile),
            24.dp,
            style = MaterialTheme.typography.h6
        )

        Text(
            text = stringResource(id = R.string.onboarding_what_is_your_relationship),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.h6
        )

        val relationshipOptions = listOf("Friend", "Family")
        // Runs on every recomposition and writes "Friend" into the view model when no relation is
        // stored yet. Save and the next destination then see a value even if the user never taps a
        // choice.
        viewModel.updateRelation(onboardingState.value.relationshipType ?: "Friend")
        // The selected index comes from the stored string. A stored value that is neither option
        // gives indexOf -1.
        OnboardingMultiChoice(
            options = relationshipOptions,
            selectedIndex = relationshipOptions.indexOf(onboardingState.value.relationshipType ?: "Friend"),
            enabled = !isSaving,
            updateSelectedIndex = { index: Int ->
                viewModel.updateRelation(relationshipOptions[index])
            },
            modifier = Modifier.padding(bottom = 48.dp)
        )

        val friendsName = onboardingState.value.friendsName
        Text(
            text = stringResource(
                id = R.string.onboarding_how_long_have_you_known,
                friendsName ?: "your friend"
            ),
            style = MaterialTheme.typography.h6
        )

        // An unset known time is shown as 2. initializeKnownTime keeps a stored value and
        // otherwise stores the slider's seeded position, so with nothing stored the view model
        // receives 2 on first composition.
        CompleteSingleFriendProfileKnownTime(
            knownTime = onboardingState.value.knownTime ?: 2,
            initializeKnownTime = {
                viewModel.updateKnownTime(onboardingState.value.knownTime ?: it)
            },
            updateKnownTime = {
                viewModel.updateKnownTime(it)
            },
            enabled = !isSaving
        )

        val bioRelocationRequester = remember { RelocationRequester() }

        // Tracks bio focus so the keyboard effect below only scrolls when the bio is the field
        // being edited.
        val focused = remember { mutableStateOf(false) }
        val keyboardState by keyboardAsState() // Keyboard state
        // Restarts whenever the keyboard opens or closes. Focusing the bio scrolls it into view at
        // once, but the opening keyboard then shrinks the visible area. A second bringIntoView
        // after Opened keeps the field above the keyboard.
        LaunchedEffect(keyboardState) {
            when (keyboardState) {
                KeyboardState.Opened -> if (focused.value) {
                    bioRelocationRequester.bringIntoView()
                }
                KeyboardState.Closed -> {}
            }
        }

        Text(
            text = stringResource(id = R.string.onboarding_what_makes_unique, friendsName ?: "your friend"),
            modifier = Modifier.padding(top = 48.dp, bottom = 8.dp),
            style = MaterialTheme.typography.h6
        )
        // Each edit clears the error flag and is truncated with take, so pasting 620 characters
        // stores only the first 500.
        OutlinedTextField(
            value = onboardingState.value.friendBio ?: "",
            onValueChange = {
                bioError = false
                val filtered = it.take(FRIEND_BIO_MAX_CHARACTERS)
                viewModel.updateFriendBio(filtered)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .relocationRequester(bioRelocationRequester)
                .onFocusChanged {
                    focused.value = it.isFocused
                    if (it.isFocused) {
                        coroutineScope.launch {
                            bioRelocationRequester.bringIntoView()
                        }
                    }
                },
            enabled = !isSaving,
            textStyle = MaterialTheme.typography.h6,
            isError = bioError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                keyboardType = KeyboardType.Text
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = MaterialTheme.colors.onSurface
            )
        )
        // Display remaining characters
        val remainingCharacters = (FRIEND_BIO_MAX_CHARACTERS - (onboardingState.value.friendBio?.length ?: 0))
        // The remaining count is 500 minus the stored length. The second argument is a plural
        // suffix that is empty only when exactly one character remains: 499 characters typed gives
        // 1 and no "s".
        Text(
            text = stringResource(id = R.string.onboarding_characters_remaining, remainingCharacters, if (remainingCharacters != 1) "s" else ""),
            style = MaterialTheme.typography.subtitle2.copy(
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
            ),
            modifier = Modifier.padding(bottom = 24.dp)
        )
        // Passes setters rather than the state holders, so save can flip isSaving and bioError
        // from outside this composable.
        WingmanButton(
            text = stringResource(id = R.string.onboarding_finish),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 100.dp),
            onClick = {
                save(
                    viewModel,
                    coroutineScope,
                    { isSaving = it },
                    onboardingState,
                    { bioError = it },
                    navController,
                    user,
                )
            },
            enabled = !isSaving
        )
    }
}

/**
 * Checks and submits the profile. The saving flag is raised first. A null or empty bio sets the
 * error, lowers the flag and returns before any write or navigation. Otherwise known time and
 * relation get their defaults of 2 and "Friend" written, and a coroutine lowers the flag and
 * navigates.
 */
private fun save(
    model: OnboardingViewModel,
    scope: CoroutineScope,
    saving: (Boolean) -> Unit,
    onboardingState: State<OnboardingState>,
    setBioError: (Boolean) -> Unit,
    controller: NavController,
    user: State<User>,
) {
    saving(true)

    if (onboardingState.value.friendBio.isNullOrEmpty()) {
        setBioError.invoke(true)
        saving(false)
        return
    }

    model.updateKnownTime(onboardingState.value.knownTime ?: 2)
    model.updateRelation(onboardingState.value.relationshipType ?: "Friend")

    // userExists is true only once the user flow has emitted something other than User.EMPTY.
    // Before that, the destination is computed with userExists false.
    scope.launch {
        saving(false)
        controller.navigate(
            onboardingState.value.calculateNextDestination(
                userExists = user.value != User.EMPTY
            )
        )
    }
}

/**
 * Slider plus label for the years known. Slider moves report whole years by truncating the float,
 * so 20.7 becomes 20 and only the far end reports 21.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CompleteSingleFriendProfileKnownTime(
    knownTime: Int,
    initializeKnownTime: (Int) -> Unit,
    updateKnownTime: (Int) -> Unit,
    enabled: Boolean
) {
    // The slider keeps its own float position, seeded once from knownTime; later changes to
    // knownTime do not move the thumb, only the label below.
    val knownTimeState = remember { mutableStateOf(knownTime.toFloat()) }
    // Called on every recomposition with the truncated slider position. The caller decides whether
    // to keep an already stored value instead.
    initializeKnownTime(knownTimeState.value.toInt())
    // 21 is one step past the highest numbered label and serves as the 20+ bucket.
    val range = 0f..21f
    Slider(
        value = knownTimeState.value,
        onValueChange = {
            knownTimeState.value = it
            updateKnownTime(it.toInt())
        },
        enabled = enabled,
        valueRange = range,
        colors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = MaterialTheme.colors.primary,
            inactiveTrackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.2f)
        )
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label follows the knownTime parameter, not the slider float. 0 reads "< 1 years", 1
        // reads "1 year", and 21 reads "20+ years".
        Text(
            text = when {
                knownTime < 1 -> "< 1"
                knownTime > 20 -> "20+"
                else -> knownTime.toString()
            } + " ${if (knownTime == 1) "year" else "years"}",
            style = MaterialTheme.typography.subtitle1
        )
    }
}
