/*
 * Event carrying the new date as an OffsetDateTime, which keeps its UTC offset.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import java.time.OffsetDateTime

data class UpdateDate(val date: OffsetDateTime) : ExpenseDetailEvent
