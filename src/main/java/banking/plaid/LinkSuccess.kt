/*
 * A PlaidSignal carrying a public token, an optional institution and an account list.
 */
package banking.plaid

public data class LinkSuccess(
    val publicToken: String,
    val institution: PlaidInstitution?,
    val accounts: List<PlaidAccount>
) : PlaidSignal
