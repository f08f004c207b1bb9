/*
 * Copies a PlaidLinkError and reports it at INFO level instead.
 */
package com.ixbevia.core.errors.zb.thirdParty.plaid

import com.ixbevia.core.errors.zb.ErrorLevel

class InstitutionNoLongerSupportedError(plaidError: PlaidLinkError) : PlaidLinkError(plaidError) {
    override val level: ErrorLevel = ErrorLevel.INFO
}
