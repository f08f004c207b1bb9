/*
 * Event carrying the business entity UUID the user selected.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

data class UpdateBusinessEntity(
    val businessEntityUuid: String,
) : EditExpenseCategoryEvent
