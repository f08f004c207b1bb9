package com.ixbevia.core.ui.utils

import kotlinx.coroutines.flow.Flow

/**
 * [throttleBefore] with one window for every pair of items: an item that follows the kept one within
 * [windowDuration] milliseconds is dropped.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: () -> Long): Flow<T> =
    throttleBefore(windowDuration = { _, _ -> windowDuration() })
