package com.ixbevia.data.entitlements.impl.utils

import com.ixbevia.apollo.type.EntitlementName
import fragment.EntitlementDetails

/**
 * True only for an expense_tracking entry whose linked flag is true. A null receiver or missing
 * data gives false.
 */
fun EntitlementDetails?.isExpenseTrackingLinked(): Boolean {
  val isExpenseTrackingLinked = this?.expenseTracking?.linked ?: false
  return this?.name == EntitlementName.expense_tracking && isExpenseTrackingLinked
}
