/*
 * Builds the onboarding step where a user creates a profile: a photo section, then first name,
 * then either an age field or an over-18 checkbox, then email, and for non-wingman users city and
 * a free-text bio, with a Continue button at the end. Typed values go to OnboardingViewModel as
 * the user types, while RequiredState, AgeState and EmailState keep the text and its validation on
 * the screen. Keyboard actions move focus from one field to the next, and each field's
 * RelocationRequester scrolls it into view. The local save() checks every field, locks the screen
 * through isSaving, and then either stores the info and navigates on or scrolls back to the top.
 * Which fields appear and which are required depends on onboardingState.isWingman, where null
 * counts as not a wingman.
 */
package com.pelreza.ui.new_onboarding

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.RelocationRequester
import androidx.compose.ui.layout.relocationRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.pelreza.common.compose.theme.brickRed
import com.pelreza.common.spannables.fromFormattedStringToAnnotated
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.compose.SwappableMedia
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.compose.AddPhotoButton
import com.pelreza.ui.new_onboarding.flow.OnboardingTitle
import com.pelreza.ui.onboarding.create_account.state.AgeState
import com.pelreza.ui.onboarding.create_account.state.EmailState
import com.pelreza.ui.onboarding.create_account.state.RequiredState
import kotlinx.coroutines.launch

/**
 * getMatisseIntent builds the intent that AddPhotoButton launches to pick media. When navigator is
 * null, tapping the permission-settings action does nothing.
 */
@Composable
fun CreateAccountScreen(
    getMatisseIntent: () -> Intent,
    navController: NavController,
    viewModel: OnboardingViewModel,
    navigator: OnboardingNavigator?
) {
    // Collected as Compose state, so the screen recomposes on each change and save() always reads
    // the latest photos, over18 and isWingman values.
    val onboardingState by viewModel.onboardingState.collectAsState()
    // Holds User.EMPTY until the flow emits. save() compares against User.EMPTY to tell navigation
    // whether a user already exists, so a save made before the first emission counts as no user.
    val user by viewModel.getUser().collectAsState(initial = User.EMPTY)

    // True from the start of save() until its coroutine finishes. While it is set, scrolling, the
    // photo button, media reordering, every field, the checkbox and Continue are all disabled.
    var isSaving by remember { mutableStateOf(false) }
    // save() sets this when there are no photos or videos, which draws the brickRed border around
    // the photo section. Adding a photo or changing the media list clears it again.
    var photoMissing by remember { mutableStateOf(false) }

    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .verticalScroll(scrollState, enabled = !isSaving)
            .fillMaxSize()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 0.dp)
    ) {
        OnboardingTitle(null, bottomPadding = 16.dp)

        Column(
            modifier = if (photoMissing) {
                Modifier
                    .border(
                        width = 1.5.dp,
                        color = brickRed,
                    )
                    .padding(16.dp)
            } else {
                Modifier
            }
        ) {
            // A wingman with neither an invite from lookup nor one from a link gets the
            // add-your-photo heading. A wingman with either kind of invite gets the add-your-info
            // heading. Everyone else gets the fixed title. Both formatted strings use "your
            // friend" when friendsName is null.
            val title = if (onboardingState.isWingman == true) {
                if (onboardingState.inviteFromLookup == null && onboardingState.inviteFromLink == null) {
                    fromFormattedStringToAnnotated(stringResource(
                        R.string.onboarding_add_your_photo,
                        onboardingState.friendsName ?: "your friend"
                    ))
                } else {
                    fromFormattedStringToAnnotated(stringResource(
                        R.string.onboarding_add_your_info,
                        onboardingState.friendsName ?: "your friend"
                    ))
                }
            } else {
                AnnotatedString("Create your profile")
            }

            Text(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.h5
            )

            // Each picked item is appended to the current list, with a null list treated as empty,
            // so media builds up in the order it was picked.
            AddPhotoButton(
                getMatisseIntent = getMatisseIntent,
                addPhoto = { newMediaItem ->
                    photoMissing = false
                    viewModel.updatePhotos(
                        onboardingState.photosAndVideos.orEmpty() +
                                listOf(newMediaItem)
                    )
                },
                onPermissionSettingsClicked = {
                    navigator?.openSettings()
                },
                button = { onClick ->
                    WingmanButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        text = stringResource(R.string.onboarding_choose_photos_from_camera_roll),
                        borderWidth = 1.dp,
                        onClick = onClick,
                        enabled = !isSaving
                    )
                }
            )

            // The reorderable strip appears only once at least one item exists. It hands its
            // changed list straight to the view model and clears the missing-photo border.
            if (onboardingState.photosAndVideos?.isNotEmpty() == true) {
                SwappableMedia(
                    profileMedia = onboardingState.photosAndVideos.orEmpty(),
                    enabled = !isSaving,
                    updatePhotos = {
                        viewModel.updatePhotos(it)
                        photoMissing = false
                    }
                )
            }
        }

        // These states are built once from the values present at first composition. Because
        // remember has no keys here, later changes to onboardingState do not reset what the user
        // has typed.
        val firstNameState = remember { RequiredState(onboardingState.firstName.orEmpty()) }
        val ageState = remember { AgeState(onboardingState.age?.toString().orEmpty()) }
        val emailState = remember { EmailState(onboardingState.email.orEmpty()) }
        val cityState = remember { RequiredState(onboardingState.city.orEmpty()) }

        // Each typed field has a FocusRequester, used to move the cursor there, and a
        // RelocationRequester, used to scroll it into view. The over-18 row and the Continue
        // button only need scrolling, so they have a RelocationRequester alone.
        val firstNameRequester = remember { FocusRequester() }
        val firstNameRelocationRequester = remember { RelocationRequester() }
        val ageRequester = remember { FocusRequester() }
        val ageRelocationRequester = remember { RelocationRequester() }
        val over18RelocationRequester = remember { RelocationRequester() }
        val emailRequester = remember { FocusRequester() }
        val emailRelocationRequester = remember { RelocationRequester() }
        val cityRequester = remember { FocusRequester() }
        val cityRelocationRequester = remember { RelocationRequester() }
        val bioRequester = remember { FocusRequester() }
        val bioRelocationRequester = remember { RelocationRequester() }

        val finishRelocationRequester = remember { RelocationRequester() }

        // This scope runs the save and scroll coroutines. Compose cancels it when the screen
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Shows all field errors, then either saves and moves on or scrolls back to the top.
        fun save() {
            // Clearing focus ends editing in whichever field is active before validation runs. The
            // Continue button is then scrolled into view.
            focusManager.clearFocus()
            finishRelocationRequester.bringIntoView()

            // Each state gets the same two calls the age field makes when its focus changes, so
            // fields the user never touched also report their errors. These calls must come before
            // the error checks below, which read the states afterwards.
            firstNameState.onFocusChange()
            firstNameState.enableShowErrors()

            ageState.onFocusChange()
            ageState.enableShowErrors()

            emailState.onFocusChange()
            emailState.enableShowErrors()

            // This is set before the outcome is known, so even the failing path keeps the screen
            // locked until the coroutine resets it.
            isSaving = true

            // Wingman rule: over18 must be exactly true, the first name must have no error, there
            // must be at least one photo or video, and the email must be valid. Age and city are
            // not checked, because wingman users never see those fields.
            val hasRequiredInfo = if (onboardingState.isWingman == true) {
                onboardingState.over18 == true &&
                        firstNameState.error == null &&
                        onboardingState.photosAndVideos?.isNotEmpty() == true &&
                        emailState.isValid
            } else {
                // City is validated only for non-wingman users, the only ones shown the field. Its
                // two calls happen here, just before its error is read.
                cityState.onFocusChange()
                cityState.enableShowErrors()

                cityState.error == null && ageState.error == null &&
                        firstNameState.error == null &&
                        onboardingState.photosAndVideos?.isNotEmpty() == true &&
                        emailState.isValid
            }

            // Photo presence is judged apart from the other fields. Example: a non-wingman with
            // every field valid but no media gets hasRequiredInfo false and photoMissing true,
            // then a scroll to the top where the red border now shows.
            val validPhotosAndVideos = onboardingState.photosAndVideos?.isNotEmpty() == true
            photoMissing = !validPhotosAndVideos

            coroutineScope.launch {
                if (hasRequiredInfo) {
                    // Suspends while the view model stores the four values. Age text that is not a
                    // whole number, such as "2a" or "", is sent as null. The returned destination
                    // then chooses the next route from whether a user already exists.
                    val destination = viewModel.saveCreateAccountInfo(
                        firstName = firstNameState.data,
                        age = ageState.data?.toIntOrNull(),
                        email = emailState.data,
                        city = cityState.data
                    )

                    isSaving = false
                    navController.navigate(
                        destination.calculateNextDestination(
                            userExists = user != User.EMPTY
                        )
                    )
                } else {
                    // On failure the screen unlocks and animates back to the top, where the title
                    // and the photo section are.
                    isSaving = false
                    scrollState.animateScrollTo(0)
                }
            }
        }

        OnboardingTextField(
            modifier = Modifier
                .focusRequester(firstNameRequester)
                .relocationRequester(firstNameRelocationRequester),
            state = firstNameState,
            updateViewModel = viewModel::updateFirstName,
            placeholder = stringResource(R.string.onboarding_your_first_name),
            relocationRequester = firstNameRelocationRequester,
            isSaving = isSaving,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onImeAction = {
                if (onboardingState.isWingman != true) {
                    // Non-wingman users go on to the age field. Wingman users have the over-18
                    // checkbox there instead, so focus is dropped and that row is scrolled into
                    // view.
                    ageRequester.requestFocus()
                    ageRelocationRequester.bringIntoView()
                } else {
                    focusManager.clearFocus()
                    coroutineScope.launch {
                        over18RelocationRequester.bringIntoView()
                    }
                }
            }
        )

        // Wingman users confirm their age with a checkbox rather than typing it, followed by a
        // divider and an 8 dp gap.
        if (onboardingState.isWingman == true) {
            // This runs during composition. An unset over18 is stored as true, so the checkbox
            // starts ticked and save() has a value to check. An explicit false from unticking is
            // left alone.
            if (onboardingState.over18 == null) {
                viewModel.updateOver18(true)
            }

            Row(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 8.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box shows as checked while over18 is still null, matching the default
                // written above. Only an explicit false turns the unchecked box and the divider
                // below to the error colour.
                Checkbox(
                    checked = onboardingState.over18 ?: true,
                    onCheckedChange = viewModel::updateOver18,
                    modifier = Modifier.padding(top = 2.dp),
                    enabled = !isSaving,
                    colors = CheckboxDefaults.colors(
                        checkedColor = MaterialTheme.colors.primary,
                        uncheckedColor = if (onboardingState.over18 == false) {
                            MaterialTheme.colors.error
                        } else {
                            MaterialTheme.colors.secondary
                        }
                    )
                )

                Text(
                    text = stringResource(R.string.onboarding_confirm_over_18),
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
                    style = MaterialTheme.typography.h5,
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        when (onboardingState.over18 == false) {
                            true -> MaterialTheme.colors.error
                            else -> MaterialTheme.colors.onSurface.copy(alpha = 0.42f)
                        }
                    )
            )

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp))
        } else {
            // Non-wingman users type their age. The view model gets 0 for text that does not
            // parse, such as "" or "2a", while save() sends null for the same text. Showing errors
            // is only enabled once focus leaves the field, and gaining focus scrolls it into view.
            OnboardingTextField(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth()
                    .focusRequester(ageRequester)
                    .relocationRequester(ageRelocationRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            ageState.onFocusChange()
                            ageRelocationRequester.bringIntoView()
                        } else {
                            ageState.enableShowErrors()
                        }
                    },
                state = ageState,
                updateViewModel = { viewModel.updateAge(it.toIntOrNull() ?: 0) },
                placeholder = stringResource(R.string.onboarding_your_age),
                relocationRequester = ageRelocationRequester,
                isSaving = isSaving,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                onImeAction = {
                    emailRequester.requestFocus()
                    emailRelocationRequester.bringIntoView()
                }
            )
        }

        // Email is the last field for a wingman, so that user's keyboard action saves at once.
        // Everyone else moves on to city.
        OnboardingTextField(
            modifier = Modifier
                .focusRequester(emailRequester)
                .relocationRequester(emailRelocationRequester),
            state = emailState,
            updateViewModel = viewModel::updateEmail,
            placeholder = stringResource(R.string.onboarding_your_email),
            relocationRequester = emailRelocationRequester,
            isSaving = isSaving,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = true,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            onImeAction = {
                when (onboardingState.isWingman == true) {
                    true -> save()
                    else -> {
                        cityRequester.requestFocus()
                        cityRelocationRequester.bringIntoView()
                    }
                }
            }
        )

        // City and bio exist only for non-wingman users.
        if (onboardingState.isWingman != true) {
            OnboardingTextField(
                modifier = Modifier
                    .focusRequester(cityRequester)
                    .relocationRequester(cityRelocationRequester),
                state = cityState,
                updateViewModel = viewModel::updateCity,
                placeholder = stringResource(R.string.onboarding_your_city),
                relocationRequester = cityRelocationRequester,
                isSaving = isSaving,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                onImeAction = {
                    bioRequester.requestFocus()
                    bioRelocationRequester.bringIntoView()
                }
            )

            // The bio is optional. It goes straight to the view model with no local state, and
            // save() never checks it. Its Done key submits the form.
            OutlinedTextField(
                value = onboardingState.bio ?: "",
                onValueChange = viewModel::updateBio,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .padding(
                        start = 0.dp,
                        top = 6.dp,
                        end = 0.dp,
                        bottom = 24.dp
                    )
                    .relocationRequester(bioRelocationRequester)
                    .focusRequester(bioRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Scrolls the 300 dp bio box into view whenever it gains focus,
                            // whether the user tapped it or arrived from the city field's Next
                            // action.
                            coroutineScope.launch {
                                bioRelocationRequester.bringIntoView()
                            }
                        }
                    },
                enabled = !isSaving,
                textStyle = MaterialTheme.typography.h6,
                placeholder = {
                    Text(
                        text = stringResource(id = R.string.onboarding_tell_us_about_yourself_optional),
                        style = MaterialTheme.typography.h6,
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
                    )
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = MaterialTheme.colors.onSurface
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        save()
                    }
                )
            )
        }

        // save() scrolls to this button first. Its 200 dp bottom padding leaves scrollable space
        // below it.
        WingmanButton(
            modifier = Modifier
                .relocationRequester(finishRelocationRequester)
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 200.dp
                ),
            text = stringResource(R.string.onboarding_continue),
            enabled = !isSaving,
            onClick = {
                save()
            }
        )
    }
}

@Composable
@Preview
fun CreateAccountPreview() {
    // Preview with an empty picker intent, a Hilt view model and no navigator, so the settings
    // action does nothing.
    val navController = rememberNavController()

    Column(modifier = Modifier.fillMaxSize()) {
        CreateAccountScreen(
            getMatisseIntent = { Intent() },
            navController = navController,
            viewModel = hiltViewModel(),
            navigator = null
        )
    }
}
