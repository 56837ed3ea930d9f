/*
 * Click handler for one index shared with toggledIndex and toggled. With nothing selected (-1) it
 * selects its index, from another index it moves the selection, and on its own index it clears
 * both.
 */
package com.pelreza.ui.compose

import androidx.compose.runtime.MutableState

private class ToggleSelection(
    private val index: Int,
    private val toggledIndex: MutableState<Int>,
    private val toggled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(_param: Boolean) {
        when {
            toggledIndex.value == -1 -> {
                this.toggled.value = true
                this.toggledIndex.value = this.index
            }

            this.toggledIndex.value != this.index -> {
                this.toggledIndex.value = this.index
            }

            else -> {
                this.toggled.value = false
                this.toggledIndex.value = -1
            }
        }
    }
}
