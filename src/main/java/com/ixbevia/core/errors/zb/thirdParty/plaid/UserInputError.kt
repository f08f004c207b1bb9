/*
 * Copies a PlaidLinkError and reports it at BREADCRUMB level.
 */
package com.ixbevia.core.errors.zb.thirdParty.plaid

import com.ixbevia.core.errors.zb.ErrorLevel

class UserInputError(plaidError: PlaidLinkError) : PlaidLinkError(plaidError) {
    override val level: ErrorLevel = ErrorLevel.BREADCRUMB
}
