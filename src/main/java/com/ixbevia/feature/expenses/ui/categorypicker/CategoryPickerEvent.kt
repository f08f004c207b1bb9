/*
 * Sealed marker for category picker events, so a when over them can be exhaustive.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

sealed interface CategoryPickerEvent
