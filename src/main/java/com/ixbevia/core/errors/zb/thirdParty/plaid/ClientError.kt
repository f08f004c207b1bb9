/*
 * Copies a PlaidLinkError into the client-error specialization.
 */
package com.ixbevia.core.errors.zb.thirdParty.plaid

class ClientError(plaidError: PlaidLinkError) : PlaidLinkError(plaidError)
