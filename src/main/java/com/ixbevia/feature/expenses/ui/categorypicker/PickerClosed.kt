/*
 * Event without data that makes the picker view model send DismissPicker.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

data object PickerClosed : CategoryPickerEvent
