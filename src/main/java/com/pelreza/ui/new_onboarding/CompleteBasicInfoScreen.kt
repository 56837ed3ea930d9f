/*
 * A Compose onboarding screen that collects gender, interest, city, age and a bio, then validates
 * them and moves on. Gender, interest and bio are read from the view model's onboardingState and
 * written back through its update methods on every change. City and age text is held in local
 * RequiredState and AgeState objects for validation. Keyboard Next moves focus from city to age to
 * bio, and the bio's Done key and the finish button both call save. The shared isSaving flag
 * disables scrolling and every input while save runs.
 */
package com.pelreza.ui.new_onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.RelocationRequester
import androidx.compose.ui.layout.relocationRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.OnboardingState
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.new_onboarding.flow.OnboardingMultiChoice
import com.pelreza.ui.onboarding.create_account.state.AgeState
import com.pelreza.ui.onboarding.create_account.state.RequiredState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This caps the bio length. onValueChange enforces it by truncating, and the remaining-characters
 * counter below counts down from it.
 */
private const val BIO_MAX_CHARACTERS = 500

@Composable
fun CompleteBasicInfoScreen(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    // Every view model update re-emits this state and recomposes the screen. The choice
    // selections, the bio text and the checks in save all read from it.
    val onboardingState = viewModel.onboardingState.collectAsState()

    // Until the flow first emits, this holds User.EMPTY. save treats that value as "no existing
    // user" when it picks the next destination.
    val user = viewModel.getUser().collectAsState(initial = User.EMPTY)

    // While this is true, scrolling, both choice rows, the text fields and the finish button are
    // all disabled.
    val isSaving = remember { mutableStateOf(false) }
    // These flags are set only by save. Each is cleared as soon as the user picks an option in the
    // matching choice row.
    val genderError = remember { mutableStateOf(false) }
    val interestError = remember { mutableStateOf(false) }

    // remember has no keys here, so these text states take their initial values from
    // onboardingState only at first composition. Later changes to the stored city or age do not
    // reset them. A null age becomes empty text.
    val livingInState = remember { RequiredState(onboardingState.value.city.orEmpty()) }
    val ageState = remember { AgeState(onboardingState.value.age?.toString().orEmpty()) }

    // save uses this scope to navigate and to scroll. The bio focus handler also uses it for its
    // delayed relocation.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp)
            .verticalScroll(scrollState, enabled = !isSaving.value)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.onboarding_tell_us_about_yourself),
            style = MaterialTheme.typography.h4,
            modifier = Modifier.padding(top = 16.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.onboarding_i_am_title),
            style = MaterialTheme.typography.h6
        )

        // indexOf returns -1 when the stored gender is not in this list, for example UNKNOWN. The
        // callback maps the chosen index back to a Gender through the same list, so the list order
        // must match the displayed order.
        val genderOptions = listOf(
            Gender.FEMALE,
            Gender.MALE,
            Gender.OTHER
        )
        OnboardingMultiChoice(
            options = genderOptions,
            selectedIndex = genderOptions.indexOf(onboardingState.value.gender),
            updateSelectedIndex = {
                viewModel.updateGender(genderOptions[it])
                genderError.value = false
            },
            enabled = !isSaving.value,
            error = genderError.value
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.onboarding_interested_in),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )

        // The interest row follows the same index mapping as the gender row. An UNKNOWN interest
        // also gives an index of -1.
        val interestOptions = listOf(Interest.WOMEN, Interest.MEN, Interest.BOTH)
        OnboardingMultiChoice(
            options = interestOptions,
            selectedIndex = interestOptions.indexOf(onboardingState.value.interest),
            updateSelectedIndex = {
                viewModel.updateInterest(interestOptions[it])
                interestError.value = false
            },
            enabled = !isSaving.value,
            error = interestError.value
        )

        Spacer(modifier = Modifier.height(24.dp))

        // These requesters are created before the city field because the city field's IME action
        // must move focus to the age field and scroll it into view.
        val ageFocusRequester = remember { FocusRequester() }
        val ageRelocationRequester = remember { RelocationRequester() }
        Text(
            text = stringResource(R.string.onboarding_living_in),
            style = MaterialTheme.typography.h6
        )
        // The city field gets viewModel::updateCity as its updateViewModel callback and shares the
        // same isSaving flag as the other inputs.
        OnboardingTextField(
            state = livingInState,
            updateViewModel = viewModel::updateCity,
            placeholder = "",
            isSaving = isSaving.value,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onImeAction = {
                ageFocusRequester.requestFocus()
                ageRelocationRequester.bringIntoView()
            }
        )

        // The bio requesters are likewise created ahead of the age field, so the age field's Next
        // action can target the bio field.
        val bioFocusRequester = remember { FocusRequester() }
        val bioRelocationRequester = remember { RelocationRequester() }
        Text(
            text = stringResource(R.string.onboarding_age),
            style = MaterialTheme.typography.h6
        )
        // Empty or non-numeric text is stored in the view model as age 0; for example, "" and "2a"
        // both become 0. AgeState keeps the raw text for its own validation.
        OnboardingTextField(
            state = ageState,
            updateViewModel = { text ->
                viewModel.updateAge(text.toIntOrNull() ?: 0)
            },
            placeholder = stringResource(R.string.onboarding_your_age),
            relocationRequester = ageRelocationRequester,
            isSaving = isSaving.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            onImeAction = {
                bioFocusRequester.requestFocus()
                bioRelocationRequester.bringIntoView()
            },
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth()
                .focusRequester(ageFocusRequester)
                .relocationRequester(ageRelocationRequester)
                .onFocusChanged {
                    // Gaining focus marks the state as focused and scrolls the field into view.
                    // Losing focus turns on error display, so age errors appear only after the
                    // user has left the field.
                    if (it.isFocused) {
                        ageState.onFocusChange()
                        ageRelocationRequester.bringIntoView()
                    } else {
                        ageState.enableShowErrors()
                    }
                }
        )

        Text(
            text = stringResource(R.string.onboarding_about_you),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
        // The bio field is controlled by the view model's state. Input longer than the cap is cut,
        // so a 520-character paste is stored as its first 500 characters.
        val bio = onboardingState.value.bio
        OutlinedTextField(
            value = bio.orEmpty(),
            onValueChange = { viewModel.updateBio(it.take(BIO_MAX_CHARACTERS)) },
            placeholder = {
                Text(
                    text = stringResource(id = R.string.onboarding_hi_i_am),
                    style = MaterialTheme.typography.h6,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
                )
            },
            enabled = !isSaving.value,
            textStyle = MaterialTheme.typography.h6,
            keyboardActions = KeyboardActions(
                onDone = {
                    save(
                        livingInState,
                        ageState,
                        coroutineScope,
                        isSaving,
                        onboardingState,
                        genderError,
                        interestError,
                        navController,
                        user,
                        scrollState
                    )
                }
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = MaterialTheme.colors.onSurface,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .padding(top = 6.dp, bottom = 8.dp)
                .relocationRequester(bioRelocationRequester)
                .focusRequester(bioFocusRequester)
                .onFocusChanged {
                    if (it.isFocused) {
                        // delay is a suspend function, so the bringIntoView call runs inside a
                        // launched coroutine rather than directly in the focus callback.
                        coroutineScope.launch {
                            // Short pause before bringing the bio field into view
                            delay(100)
                            bioRelocationRequester.bringIntoView()
                        }
                    }
                }
        )
        // A null bio gives 500. A 497-character bio gives 3 and the suffix "s". Exactly 1
        // remaining drops the suffix.
        val charactersRemaining = BIO_MAX_CHARACTERS - (bio?.length ?: 0)
        Text(
            text = stringResource(
                R.string.onboarding_characters_remaining,
                charactersRemaining,
                if (charactersRemaining != 1) "s" else ""
            ),
            style = MaterialTheme.typography.subtitle2.copy(
                color = MaterialTheme.colors.onSurface.copy(
                    alpha = 0.5f
                )
            ),
            modifier = Modifier.padding(bottom = 24.dp)
        )
        // This calls the same save path as the bio field's Done key, with identical arguments.
        WingmanButton(
            text = stringResource(R.string.onboarding_finish),
            onClick = {
                save(
                    livingInState,
                    ageState,
                    coroutineScope,
                    isSaving,
                    onboardingState,
                    genderError,
                    interestError,
                    navController,
                    user,
                    scrollState
                )
            },
            enabled = !isSaving.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 100.dp)
        )
    }
}

/**
 * save validates all four inputs at once. When all four pass, it navigates to the destination
 * computed from onboardingState. When any fails, it re-enables the inputs and scrolls to the top.
 */
private fun save(
    livingInState: RequiredState,
    ageState: AgeState,
    coroutineScope: CoroutineScope,
    isSaving: MutableState<Boolean>,
    onboardingState: State<OnboardingState>,
    genderError: MutableState<Boolean>,
    interestError: MutableState<Boolean>,
    navController: NavController,
    user: State<User>,
    scrollState: ScrollState
) {
    // isSaving is set first, so the inputs and button are disabled while the checks run.
    isSaving.value = true

    // Each text state gets onFocusChange and then enableShowErrors. This makes their errors
    // visible even for fields the user never touched.
    livingInState.onFocusChange()
    livingInState.enableShowErrors()
    ageState.onFocusChange()
    ageState.enableShowErrors()

    // An UNKNOWN value counts as no choice made. Each flag drives the error display of its choice
    // row.
    genderError.value = onboardingState.value.gender == Gender.UNKNOWN
    interestError.value = onboardingState.value.interest == Interest.UNKNOWN

    // The inputs count as valid only when both text states report a null error and neither choice
    // flag is set.
    if (livingInState.error == null &&
        ageState.error == null &&
        !genderError.value &&
        !interestError.value
    ) {
        // isSaving is reset inside the coroutine just before navigating. userExists is true only
        // once the user flow has emitted something other than User.EMPTY.
        coroutineScope.launch {
            isSaving.value = false
            navController.navigate(
                onboardingState.value.calculateNextDestination(
                    userExists = user.value != User.EMPTY
                )
            )
        }
    } else {
        // On failure, isSaving is reset immediately. Because scrollTo is a suspend function, the
        // scroll back to the top runs in a launched coroutine.
        isSaving.value = false
        coroutineScope.launch {
            scrollState.scrollTo(0)
        }
    }
}
