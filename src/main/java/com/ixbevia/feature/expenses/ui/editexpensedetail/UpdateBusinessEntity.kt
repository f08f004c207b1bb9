/*
 * Event carrying the chosen business entity's identifier as a non-null String.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data class UpdateBusinessEntity(val businessEntityUuid: String) : ExpenseDetailEvent
