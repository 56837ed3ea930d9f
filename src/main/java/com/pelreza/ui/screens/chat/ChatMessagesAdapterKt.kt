/*
 * View type codes that ChatMessagesAdapter's getItemViewType returns and onCreateViewHolder maps
 * to layouts.
 */
package com.pelreza.ui.screens.chat

const val MY_MESSAGE = 0
const val OTHER_MESSAGE = 1
const val SYSTEM_MESSAGE = 2
