package banking

import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Plaid link and relink of an external bank account: the link token to open Plaid Link with, and
 * the public token it hands back, submitted for the session's business.
 */
interface BankingRepository {
    fun getPlaidLinkToken(): Flow<Resource<String>>

    fun submitPlaidLinkToken(
        publicToken: String,
        unitAccountId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>
    ): Flow<Resource<String>>

    fun getPlaidRelinkToken(unitAccountId: String, counterpartyId: String): Flow<Resource<String>>

    fun submitPlaidRelinkToken(
        publicToken: String,
        unitAccountId: String,
        counterpartyId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>
    ): Flow<Resource<String>>
}
