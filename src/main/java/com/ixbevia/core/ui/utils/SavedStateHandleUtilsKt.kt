package com.ixbevia.core.ui.utils

import androidx.lifecycle.SavedStateHandle

/**
 * Utility function [getRequiredArg] for receiving nav arguments from SavedStateHandle.
 *
 * Throws IllegalArgumentException when the argument is missing.
 *
 * [getArgOrDefault] is version with default nullable value. It is also used in getRequiredArg.
 *
 * Example:
 *
 * ```Kotlin
 * class SomeViewModel(
 *     savedStateHandle: SavedStateHandle
 * ) {
 *     // to receive arguments inside viewModel
 *     private val arg = savedStateHandle.getRequiredArg<String>(key = ARG_NAME)
 *
 *     // if arg is optional, a default value can be given
 *     private val argOrDefault = savedStateHandle.getArgOrDefault(
 *         key = ARG_NAME,
 *         default = "default value"
 *     )
 * }
 * ```
 */
internal fun <T> SavedStateHandle.getRequiredArg(key: String): T {
    // A key stored with a null value throws too, because null and missing look the same here.
    return getArgOrDefault<T>(key, default = null)
        ?: throw IllegalArgumentException(
            "Required route argument not found in SavedStateHandle: key = $key"
        )
}

internal fun <T> SavedStateHandle.getArgOrDefault(key: String, default: T?): T? {
    // T is unchecked, so a value of another type fails with ClassCastException where the caller
    // uses it. A stored null also falls back to default.
    return get<T>(key)
        ?: default
}
