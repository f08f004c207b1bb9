/*
 * Payload-free expense detail event; every use shares one singleton instance.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

data object ScreenViewed : ExpenseDetailEvent
