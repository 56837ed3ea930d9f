/*
 * Shows a non-editable text field holding the chosen string, with a dropdown list of items below
 * it in a Column. The caller owns expanded and selectedText and changes them only through
 * updateExpanded and updateSelection. A released press on the field or a click on the trailing
 * arrow asks to flip expanded. The field's measured width is kept in state and reused as the
 * menu's width. Picking an item reports its label and then asks to close.
 */
package com.pelreza.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Read only Material Design Exposed Dropdown menu using Compose.
 * No functionality is provided to edit the [selectedText].
 * */
@Composable
fun ExposedDropDownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    updateExpanded: (Boolean) -> Unit,
    items: List<String>,
    selectedText: String,
    updateSelection: (String) -> Unit,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface)
) {
    // Field width in pixels, set by onSizeChanged; it is 0 until the first layout, so the menu
    // starts 0 dp wide.
    var dropDownWidth by remember { mutableStateOf(0) }

    // Up arrow while the menu is open, dropdown arrow while it is closed.
    val icon = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.ArrowDropDown

    // Toggles the menu when a press on the text field is released.
    val interactionSource = remember {
        object : MutableInteractionSource {
            /**
             * With 16 extra slots and DROP_OLDEST, emit never suspends and tryEmit always
             * succeeds; the oldest buffered interactions are dropped instead.
             */
            override val interactions = MutableSharedFlow<Interaction>(
                extraBufferCapacity = 16,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )

            override suspend fun emit(interaction: Interaction) {
                // Only this suspending path checks for Release, so interactions sent through
                // tryEmit never toggle the menu.
                if (interaction is PressInteraction.Release && enabled) {
                    updateExpanded(!expanded)
                }
                // Forwarded after the toggle so the text field's own collectors still see every
                // interaction.
                interactions.emit(interaction)
            }

            override fun tryEmit(interaction: Interaction) = interactions.tryEmit(interaction)
        }
    }

    Column(modifier = modifier) {
        // Disabled and read-only, so nothing can be typed and onValueChange does nothing; the
        // shown text changes only through updateSelection.
        TextField(
            value = selectedText,
            onValueChange = { },
            modifier = Modifier
                .width(150.dp)
                .onSizeChanged { dropDownWidth = it.width },
            enabled = false,
            readOnly = true,
            textStyle = textStyle,
            trailingIcon = {
                Icon(
                    imageVector = icon,
                    contentDescription = if (expanded) "collapse menu" else "expand menu",
                    modifier = Modifier.clickable {
                        // The icon checks the enabled parameter, not the field's fixed enabled =
                        // false.
                        if (enabled) {
                            updateExpanded(!expanded)
                        }
                    }
                )
            },
            singleLine = singleLine,
            maxLines = 1,
            interactionSource = interactionSource,
            colors = colors,
        )
        // For example, a 150 dp field on a 2.0-density screen reports 300 px, and toDp turns that
        // back into 150 dp, so the menu matches the field.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                if (enabled) {
                    // When enabled is false, tapping outside leaves the menu open.
                    updateExpanded(false)
                }
            },
            modifier = Modifier
                .width(with(LocalDensity.current) { dropDownWidth.toDp() })
        ) {
            // One row per entry in list order; an empty list gives an empty menu.
            items.forEach { label ->
                DropdownMenuItem(onClick = {
                    updateSelection(label)
                    updateExpanded(false)
                }) {
                    Text(label)
                }
            }
        }
    }
}
