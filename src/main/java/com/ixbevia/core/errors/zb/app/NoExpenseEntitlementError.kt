/*
 * Application error NO_EXPENSE_ENTITLEMENT whose level is overridden to SILENT.
 */
package com.ixbevia.core.errors.zb.app

import com.ixbevia.core.errors.zb.ErrorLevel

class NoExpenseEntitlementError: ApplicationError("NO_EXPENSE_ENTITLEMENT") {
    override val level: ErrorLevel = ErrorLevel.SILENT
}
