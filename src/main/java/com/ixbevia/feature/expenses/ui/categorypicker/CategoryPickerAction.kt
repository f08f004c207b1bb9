/*
 * Sealed marker for category picker actions, so a when over them can be exhaustive.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

sealed interface CategoryPickerAction
