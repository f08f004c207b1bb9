/*
 * Stateless action. As a data object it also gets a readable toString.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

internal data object DismissPicker : CategoryPickerAction
