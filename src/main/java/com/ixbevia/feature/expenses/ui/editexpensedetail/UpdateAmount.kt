/*
 * Event carrying the new amount as a BigInteger, which has no fixed numeric range.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import java.math.BigInteger

data class UpdateAmount(val amount: BigInteger) : ExpenseDetailEvent
