/*
 * Declares a single top-level constant of 10, compiled into a JVM class named FeedViewModelKt.
 */
@file:JvmName("FeedViewModelKt")

package com.pelreza.ui.home.feed

const val FEED_SIZE_BEFORE_LOADING_MORE = 10
