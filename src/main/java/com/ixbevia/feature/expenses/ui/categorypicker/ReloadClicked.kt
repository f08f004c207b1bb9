/*
 * Event without data that makes the view model reload categories with the current search text.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

data object ReloadClicked : CategoryPickerEvent
