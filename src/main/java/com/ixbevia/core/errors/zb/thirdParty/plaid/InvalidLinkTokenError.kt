/*
 * Copies a PlaidLinkError into the invalid link token specialization.
 */
package com.ixbevia.core.errors.zb.thirdParty.plaid

class InvalidLinkTokenError(plaidError: PlaidLinkError) : PlaidLinkError(plaidError)
