/*
 * Event carrying only the id of the chosen category.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

internal data class CategorySelected(val categoryId: Int) : CategoryPickerEvent
