/*
 * Returns true only for an expense-tracking entitlement whose fragment reports linked; a null
 * receiver, fragment or flag gives false.
 */
package com.ixbevia.data.entitlements.impl.utils

import com.ixbevia.apollo.type.EntitlementName
import app.zen.ZenEntitlement

fun ZenEntitlement?.isExpenseTrackingLinked(): Boolean {
  val isExpenseTrackingLinked = this?.zenEntitlementExpenseTracking?.isLinked ?: false
  return this?.name == EntitlementName.expense_tracking && isExpenseTrackingLinked
}
