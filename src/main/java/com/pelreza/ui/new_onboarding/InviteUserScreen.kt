/*
 * Runs the onboarding invite step, where the user picks one person to invite, either from the
 * phone's contacts or entered by hand, or skips the step. InviteUserScreen keeps the contact
 * lists, the filter and the mode in saveable state. It switches between OptionalScreen, a prompt
 * whose read-only field opens the picker, and SelectContactsScreen, which asks for the contacts
 * permission, loads contacts through loadContactsFromDb and lists them under an add-by-number row.
 * AddNumberDialog checks a typed name and number before adding them as a selected manual contact.
 * Every update keeps at most one contact selected across both lists, and save() turns that contact
 * into the invited user through OnboardingViewModel before navigating.
 */
package com.pelreza.ui.new_onboarding

import android.Manifest
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.glide.rememberGlidePainter
import com.google.accompanist.permissions.rememberPermissionState
import com.pelreza.common.PhoneNumber
import com.pelreza.common.compose.theme.brickRed
import com.pelreza.domain.model.ContactInfo
import com.pelreza.domain.model.Country
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.compose.ExposedDropDownMenu
import com.pelreza.ui.compose.WingmanButton
import com.pelreza.ui.new_onboarding.flow.OnboardingTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * phoneAuthViewModel supplies the country list and the number check used by the manual-entry
 * dialog.
 */
@Composable
fun InviteUserScreen(navController: NavController, viewModel: OnboardingViewModel, phoneAuthViewModel: PhoneAuthViewModel = hiltViewModel()) {
    val onboardingState by viewModel.onboardingState.collectAsState()
    // This stays a State rather than a delegated value because skipInviteNavigation takes the
    // State itself. It reads User.EMPTY until the flow emits.
    val user = viewModel.getUser().collectAsState(User.EMPTY)
    val scope = rememberCoroutineScope()

    // rememberSaveable keeps the mode, both lists, the filter and the loading flag across activity
    // recreation.
    var addingContacts by rememberSaveable { mutableStateOf(false) }
    // Contacts entered by hand live in their own list, so reloading the phone contacts does not
    // drop them.
    var addedContacts by rememberSaveable { mutableStateOf(listOf<InviteUserContact.ContactInfo>()) }
    var contacts by rememberSaveable { mutableStateOf(listOf<InviteUserContact.ContactInfo>()) }
    var filterText by rememberSaveable { mutableStateOf("") }

    // Both lists are merged and filtered by a case-insensitive name match; an empty filter matches
    // everyone. Because sortedByDescending is stable, the selected contact comes first and the
    // rest stay in name order. Example: the filter "an" over Zane, Dan (selected) and Anna gives
    // Dan, Anna, Zane.
    val updatedFilteredContacts by derivedStateOf {
        val filteredContacts = contacts.plus(addedContacts).filter { it.name.contains(filterText, true) }
        filteredContacts.sortedBy { it.name }.sortedByDescending { it.selected }
    }

    // Starts as an empty list and is filled once by the view model. Until then the dialog has no
    // countries to show and its code falls back to 1.
    val countryCodes by produceState(emptyList<Country>()) {
        value = phoneAuthViewModel.getCountries()
    }

    var isLoading by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    // Stores the first selected contact as the invited user and moves on to the next onboarding step
    fun save() {
        // Manual contacts are searched first, and since selection is exclusive this finds the
        // single selected contact. PhoneNumber splits its number into a country code and a
        // national number for the view model. The step that comes back chooses the next route from
        // whether a user exists.
        isLoading = true
        scope.launch {
            val selectedContact = addedContacts.plus(contacts).first { it.selected }
            val phoneNumber = PhoneNumber.from(context, selectedContact.number)
            isLoading = false
            navController.navigate(
                viewModel.updateInvitedUser(selectedContact.name, phoneNumber.getCountryCode(), phoneNumber.getNumber().toString())
                    .calculateNextDestination(user.value != User.EMPTY)
            )
        }
    }

    // Active only while the picker is open, so Back returns to the prompt instead of leaving the
    // screen.
    BackHandler(addingContacts) {
        addingContacts = false
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The Done button appears only in picker mode. It stays disabled until some contact is
        // selected, and also while loading.
        OnboardingTitle("Invite", 24.dp, MaterialTheme.typography.h6, !isLoading, rightContent = {
            if (addingContacts) {
                WingmanButton(modifier = Modifier.heightIn(min = 1.dp),
                    text = stringResource(R.string.onboarding_done),
                    enabled = addedContacts.plus(contacts).any { it.selected } && !isLoading,
                    textPadding = 4.dp,
                    colors = ButtonDefaults.textButtonColors(),
                    onClick = { save() })
            }
        })

        if (addingContacts) {
            // loadContacts replaces the phone list with fresh, unselected entries and keeps the
            // manual list as it is. addManual removes any manual entry with the same number,
            // deselects everything else in both lists and appends the new entry as selected, so
            // adding a number again replaces its old name.
            SelectContactsScreen(filteredContacts = updatedFilteredContacts,
                loadContacts = {
                    contacts = loadContactsFromDb(context).map {
                        InviteUserContact.ContactInfo(
                            name = it.name,
                            number = it.number,
                            photo = it.photoUri?.let { Uri.parse(it) },
                            selected = false,
                        )
                    }
                },
                updateItem = { contactInfo ->
                    contacts = contacts.map {
                        // The toggled contact, matched by number, takes its new state, and every
                        // other contact in both lists is deselected. So at most one contact is
                        // selected, and unticking the selected one leaves none, which disables
                        // Done.
                        if (it.number == contactInfo.number) contactInfo else it.copy(selected = false)
                    }
                    addedContacts = addedContacts.map {
                        if (it.number == contactInfo.number) contactInfo else it.copy(selected = false)
                    }
                },
                filterText = filterText,
                updateFilter = { filterText = it },
                countryCodes = countryCodes,
                verifyNumber = { countryCode: Int, number: String -> phoneAuthViewModel.verifyNumber(countryCode, number) },
                enabled = !isLoading,
                addManual = { name, number ->
                    addedContacts = addedContacts.filter { it.number != number }.map { it.copy(selected = false) }
                        .plus(
                            InviteUserContact.ContactInfo(
                                name,
                                number,
                                null,
                                selected = true
                            )
                        )
                    contacts = contacts.map { it.copy(selected = false) }
                })
        } else {
            // The prompt's field opens the picker when it gains focus. Its skip link runs
            // skipInviteNavigation in a coroutine.
            OptionalScreen(onboardingState.isWingman == true, { addingContacts = true }) {
                scope.launch {
                    skipInviteNavigation(navController = navController,
                        viewModel = viewModel,
                        user = user)
                }
            }
        }
    }
}

/**
 * Prompt shown before picking. Its heading depends on isWingman, and only non-wingman users get
 * the underlined link that calls noWingman.
 */
@Composable
private fun OptionalScreen(isWingman: Boolean, openContacts: () -> Unit, noWingman: () -> Unit) {
    Column(modifier = Modifier
        .fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(32.dp))

            Text(stringResource(if (isWingman) R.string.onboarding_what_is_your_single_friend else R.string.onboarding_who_do_you_trust), style = MaterialTheme.typography.h4)

            Spacer(Modifier.height(32.dp))

            // Read-only and always empty. It only acts as a trigger, calling openContacts as soon
            // as it gains focus.
            TextField(value = "",
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { if (it.isFocused) openContacts() },
                readOnly = true,
                placeholder = {
                    Text(
                        text = "Start typing their name here",
                        style = MaterialTheme.typography.h6
                    )
                },
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent))

            Spacer(Modifier.height(24.dp))

            if (!isWingman) {
                ClickableText(text = AnnotatedString(stringResource(R.string.onboarding_no_wingman_yet), SpanStyle(textDecoration = TextDecoration.Underline)),
                    style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
                    onClick = { noWingman() })
            }
        }

        // SpaceBetween pins this footer to the bottom of the screen. The app name is filled into
        // the string.
        Text(stringResource(R.string.onboarding_wingman_is_committed, stringResource(R.string.app_name)),
            modifier = Modifier.padding(bottom = 24.dp),
            style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)))
    }
}

/**
 * Body of the picker: permission handling, the manual-number dialog, the filter field and the
 * list. The only state it holds is whether the dialog is open; contacts, the filter and selection
 * all come from the caller.
 */
@Composable
private fun SelectContactsScreen(
    filteredContacts: List<InviteUserContact.ContactInfo>,
    loadContacts: () -> Unit,
    updateItem: (InviteUserContact.ContactInfo) -> Unit,
    filterText: String,
    updateFilter: (String) -> Unit,
    countryCodes: List<Country>,
    verifyNumber: (Int, String) -> Boolean,
    enabled: Boolean = true,
    addManual: (String, String) -> Unit
) {
    val context = LocalContext.current
    val permissionState = rememberPermissionState(Manifest.permission.READ_CONTACTS)

    // Saveable, so an open dialog reopens after recreation. The dialog takes the current filter
    // text as its starting name.
    var addNumberDialog by rememberSaveable { mutableStateOf(false) }
    if (addNumberDialog) {
        AddNumberDialog(countryCodes,
            verifyNumber,
            { addNumberDialog = false },
            addManual,
            filterText)
    }

    // Keyed on the grant, so contacts load on entry when permission is already granted, and again
    // as soon as a request is granted.
    LaunchedEffect(permissionState.hasPermission) {
        if (permissionState.hasPermission) loadContacts()
    }

    // Runs once each time the picker enters composition. When a rationale should be shown, an
    // explanation dialog comes first and its OK button launches the request. Otherwise the request
    // launches only if it was never launched before. Cancel and dismiss do nothing and leave the
    // phone contacts unloaded.
    LaunchedEffect(true) {
        when {
            permissionState.shouldShowRationale -> {
                DialogFactory.createPermissionsInfo(context, R.string.dialog_read_contacts_permissions_message)
                    .setPositiveButton(R.string.dialog_button_ok) { _, _ -> permissionState.launchPermissionRequest() }
                    .setNegativeButton(R.string.dialog_button_cancel) { _, _ -> }
                    .setOnDismissListener { }
                    .show()
            }
            !permissionState.permissionRequested -> {
                permissionState.launchPermissionRequest()
            }
        }
    }

    Text(stringResource(R.string.onboarding_select_who_you_want), style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.ExtraBold))

    TextField(value = filterText,
        onValueChange = updateFilter,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        placeholder = {
            Text(
                text = "Start typing their name",
                style = MaterialTheme.typography.h6
            )
        },
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent))

    LazyColumn {
        // The add-by-number row always comes first, ahead of the filtered contacts.
        val contactItems = listOf<InviteUserContact>(InviteUserContact.AddManual).plus(filteredContacts)

        items(contactItems) { item ->
            when (item) {
                is InviteUserContact.AddManual ->
                    AddManualContactItem(enabled = enabled, openDialog = { addNumberDialog = true })
                is InviteUserContact.ContactInfo ->
                    ContactInfoItem(contactInfo = item, enabled = enabled, updateSelection = { updateItem(it) })
            }
        }
    }
}

/**
 * A row that opens AddNumberDialog through openDialog. Taps do nothing while enabled is false.
 */
@Composable
fun AddManualContactItem(enabled: Boolean = true, openDialog: () -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(enabled = enabled, onClick = openDialog)
        .padding(vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        Image(painter = painterResource(id = R.drawable.ic_contact_add_manual_contact),
            contentDescription = stringResource(R.string.onboarding_add_manual),
            modifier = Modifier.size(48.dp))

        Text(stringResource(R.string.contact_list_add_friend_by_number), modifier = Modifier.padding(start = 24.dp), style = MaterialTheme.typography.subtitle1)
    }
}

/**
 * One contact row. Toggling passes up a copy carrying the new selection. The tick is always laid
 * out but drawn at alpha 0 when unselected, so selected and unselected rows keep the same layout.
 */
@Composable
fun ContactInfoItem(contactInfo: InviteUserContact.ContactInfo, enabled: Boolean = true, updateSelection: (InviteUserContact.ContactInfo) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .toggleable(value = contactInfo.selected, enabled = enabled) { updateSelection(contactInfo.copy(selected = it)) }
        .padding(vertical = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        // Glide loads the contact's photo URI, or the default avatar when there is none,
        // centre-cropped into a 48 dp circle.
        Image(painter = rememberGlidePainter(contactInfo.photo ?: R.drawable.ic_contact_default_avatar, requestBuilder = { centerCrop() }),
            contentDescription = stringResource(R.string.onboarding_contact),
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape))

        Column(modifier = Modifier.padding(start = 24.dp)) {
            Text(contactInfo.name, modifier = Modifier.padding(bottom = 4.dp), style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.ExtraBold))

            Text(contactInfo.number, style = MaterialTheme.typography.subtitle2.copy(color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)))
        }

        Image(painter = painterResource(id = R.drawable.ic_contact_selected),
            contentDescription = stringResource(R.string.onboarding_contact_selected),
            modifier = Modifier
                .padding(10.dp)
                .alpha(if (contactInfo.selected) 1f else 0f))
    }
}

/**
 * Dialog for adding a friend by hand. filterText only seeds the name field. The caller's
 * dismissDialog closes the dialog both on Cancel and after a successful submit.
 */
@Composable
private fun AddNumberDialog(countryCodes: List<Country>, verifyNumber: (countryCode: Int, number: String) -> Boolean, dismissDialog: () -> Unit, submitNumber: (name: String, number: String) -> Unit, filterText: String) {
    val context = LocalContext.current

    // Starts with the picker's filter text, so a name already typed there carries over.
    var nameInputText by remember { mutableStateOf(filterText) }
    // -1 means no code has been chosen yet, and countryCode below then falls back.
    var selectedCountryCode by remember { mutableStateOf(-1) }
    var numberInputText by remember { mutableStateOf("") }

    var showInvalidNumberMessage by remember { mutableStateOf(false) }
    var showInvalidNameMessage by remember { mutableStateOf(false) }

    var countryCodeDropdownExpanded by remember { mutableStateOf(false) }

    val numberInputFocusRequester = remember { FocusRequester() }
    val controller = LocalSoftwareKeyboardController.current

    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on a remembered requester, so this runs once each time the dialog opens. It waits 100
    // ms, then focuses the number field and shows the keyboard.
    LaunchedEffect(numberInputFocusRequester) {
        delay(100)
        numberInputFocusRequester.requestFocus()
        controller?.show()
    }

    // Without a chosen code, fall back to the network country's code, or 1 if it isn't listed
    val countryCode by derivedStateOf {
        if (selectedCountryCode == -1) {
            // Example: if the network country matches a listed country whose code is "44",
            // countryCode is 44. With no match, or an empty list, it is 1.
            countryCodes.firstOrNull { it.letter == PhoneNumber.getNetworkCountryCode(context) }?.code?.toInt() ?: 1
        } else {
            selectedCountryCode
        }
    }

    // Surface color blended 10% towards onSurface
    val surface = MaterialTheme.colors.surface
    val onSurface = MaterialTheme.colors.onSurface
    // Example: a white surface with black onSurface gives 0.9 in every channel, a light grey.
    val bgColor = Color(
        surface.red * 0.9f + onSurface.red * 0.1f,
        surface.green * 0.9f + onSurface.green * 0.1f,
        surface.blue * 0.9f + onSurface.blue * 0.1f
    )

    AlertDialog(onDismissRequest = dismissDialog, confirmButton = {
        WingmanButton(text = "Invite", textPadding = 4.dp, style = MaterialTheme.typography.body1) {
            // The checks run in order and stop at the first failure. A blank name sets the name
            // error, and a number verifyNumber rejects sets the number message. Each error clears
            // when its own field is edited.
            when {
                nameInputText.isBlank() -> showInvalidNameMessage = true
                !verifyNumber(countryCode, numberInputText) -> showInvalidNumberMessage = true
                else -> {
                    // The number is submitted with the country code that was used to verify it.
                    submitNumber(nameInputText, "+$countryCode$numberInputText")
                    // Example: code 1 with the number "5550100" submits "+15550100", and the
                    // dialog then closes.
                    dismissDialog()
                }
            }
        }
    }, dismissButton = {
        WingmanButton(text = "Cancel", textPadding = 4.dp, style = MaterialTheme.typography.body1, onClick = dismissDialog)
    }, text = {
        Column {
            Text(stringResource(R.string.onboarding_enter_your_friends_details), modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.h6.copy(color = MaterialTheme.colors.onSurface))
            TextField(value = nameInputText,
                onValueChange = {
                    nameInputText = it
                    showInvalidNameMessage = false
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
                placeholder = { Text(text = stringResource(id = R.string.onboarding_contact_name), maxLines = 1, softWrap = false) },
                isError = showInvalidNameMessage,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, autoCorrect = true, keyboardType = KeyboardType.Text),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(backgroundColor = bgColor))
            Row(modifier = Modifier.fillMaxWidth()) {
                ExposedDropDownMenu(modifier = Modifier
                    .weight(4.5f)
                    .padding(end = 8.dp),
                    expanded = countryCodeDropdownExpanded,
                    updateExpanded = { countryCodeDropdownExpanded = it },
                    items = countryCodes.map { it.toString() },
                    selectedText = (countryCodes.firstOrNull {
                        // Shows the country for the chosen code, or for the network country when
                        // none has been chosen; failing both it shows the first country, or empty
                        // text for an empty list. The selection handler parses the chosen item's
                        // text with toIntOrNull, and any text that is not a plain integer resets
                        // the choice to -1.
                        if (selectedCountryCode != -1) it.code == selectedCountryCode.toString()
                        else it.letter == PhoneNumber.getNetworkCountryCode(context)
                    } ?: countryCodes.firstOrNull())?.toString() ?: "",
                    updateSelection = { selectedCountryCode = it.toIntOrNull() ?: -1 },
                    textStyle = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onSurface),
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = bgColor))
                TextField(value = numberInputText,
                    onValueChange = {
                        numberInputText = it
                        showInvalidNumberMessage = false
                    },
                    modifier = Modifier
                        .weight(5.5f)
                        .focusable(interactionSource = interactionSource)
                        .focusRequester(numberInputFocusRequester),
                    textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
                    placeholder = { Text(text = stringResource(id = R.string.onboarding_enter_phone_number), maxLines = 1, softWrap = false) },
                    isError = showInvalidNumberMessage,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { verifyNumber(countryCode, numberInputText) }),
                    singleLine = true,
                    maxLines = 1,
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = bgColor))
            }
            // Only the number error gets a message. A name error is shown through the field's
            // error styling alone.
            if (showInvalidNumberMessage) {
                Text(stringResource(R.string.onboarding_invalid_number),
                    style = MaterialTheme.typography.subtitle1.copy(color = brickRed))
            }
        }
    }, backgroundColor = bgColor)
}

// Stores the first selected contact, manual ones first, as the invited user and moves on.
internal fun saveInvites(
    coroutineScope: CoroutineScope,
    isSaving: MutableState<Boolean>,
    context: Context,
    navController: NavController,
    viewModel: OnboardingViewModel,
    manualContacts: MutableState<List<InviteUserContact.ContactInfo>>,
    contacts: MutableState<List<InviteUserContact.ContactInfo>>,
    user: State<User>
) {
    // isSaving is raised before the coroutine starts and cleared just before navigating, so
    // callers can disable their controls while the contact is stored.
    isSaving.value = true
    coroutineScope.launch {
        val selectedContact = manualContacts.value.plus(contacts.value).first { it.selected }
        val phoneNumber = PhoneNumber.from(context, selectedContact.number)
        isSaving.value = false
        navController.navigate(
            viewModel.updateInvitedUser(selectedContact.name, phoneNumber.getCountryCode(), phoneNumber.getNumber().toString())
                .calculateNextDestination(user.value != User.EMPTY)
        )
    }
}

/**
 * Reads every phone row from the contacts provider. Since the Phone table holds one row per
 * number, a contact with several numbers gives several entries. A null cursor results in an empty
 * list.
 */
private fun loadContactsFromDb(context: Context): List<ContactInfo> {
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone._ID,
        ContactsContract.Data.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.Data.PHOTO_URI
    )

    return context.contentResolver
        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)?.use { cursor ->
            val contacts = mutableListOf<ContactInfo>()
            while (cursor.moveToNext()) {
                // Indexes 1 to 3 follow the projection order: display name, number, photo URI.
                // Rows missing a name or a number are skipped.
                val name = cursor.getString(1)
                val phoneNumber = cursor.getString(2)
                val image = cursor.getString(3)
                if (name != null && phoneNumber != null) {
                    contacts.add(ContactInfo(name, phoneNumber, image))
                }
            }
            // Duplicates are detected by the parsed pair of country code and national number, so
            // one number stored in different formats appears once, keeping its first row. The
            // entries that remain have their number replaced with PhoneNumber's rawPhoneNumber.
            contacts
        }
        ?.distinctBy { contactInfo -> PhoneNumber.from(context, contactInfo.number).run { getCountryCode() to getNumber() } }
        ?.map { contactInfo -> contactInfo.copy(number = PhoneNumber.from(context, contactInfo.number).rawPhoneNumber) }
        .orEmpty()
}

/**
 * Preview of the prompt for a wingman user, which has no skip link.
 */
@Preview
@Composable
private fun OptionalScreenIsWingman() {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        OnboardingTitle("Invite", 24.dp, MaterialTheme.typography.h6)

        OptionalScreen(isWingman = true, {}, {})
    }
}

/**
 * Preview of the prompt for a non-wingman user, with the underlined skip link.
 */
@Preview
@Composable
private fun OptionalScreenIsNotWingman() {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        OnboardingTitle("Invite", 24.dp, MaterialTheme.typography.h6)

        OptionalScreen(isWingman = false, {}, {})
    }
}
