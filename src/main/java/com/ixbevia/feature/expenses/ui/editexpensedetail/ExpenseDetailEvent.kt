/*
 * Sealed root type, so a when over its implementers can be exhaustive without else.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

sealed interface ExpenseDetailEvent
