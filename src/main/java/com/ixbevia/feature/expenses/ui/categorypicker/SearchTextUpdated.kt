/*
 * Event carrying raw search text, which the view model stores at once and searches after a
 * debounce.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

data class SearchTextUpdated(val text: String) : CategoryPickerEvent
