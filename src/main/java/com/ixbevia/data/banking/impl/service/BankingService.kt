/*
 * Defines the suspending banking calls that fetch and submit link tokens. Each returns one string:
 * a token from the getters and a counterparty id from the submitters.
 */
package com.ixbevia.data.banking.impl.service

import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution

interface BankingService {
    suspend fun submitPlaidLinkToken(
        publicToken: String,
        businessEntityUuid: String,
        unitAccountId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>,
    ): String

    /**
     * The relink variants take the counterpartyId of an existing link on top of the usual link
     * arguments.
     */
    suspend fun submitPlaidRelinkToken(
        publicToken: String,
        businessEntityUuid: String,
        unitAccountId: String,
        counterpartyId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>,
    ): String

    suspend fun getPlaidLinkToken(
        androidPackageName: String,
    ): String

    suspend fun getPlaidRelinkToken(
        androidPackageName: String,
        businessEntityUuid: String,
        unitAccountId: String,
        counterpartyId: String,
    ): String
}
