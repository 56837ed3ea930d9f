/*
 * View type ids that Contact rows carry and ContactDiffUtil switches on.
 */
@file:JvmName("ContactKt")

package com.pelreza.ui.generic.contact_list

const val CONTACT_INFO_VIEW_TYPE = 0

const val ADD_MANUAL_VIEW_TYPE = 1
