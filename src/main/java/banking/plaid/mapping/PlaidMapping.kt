package banking.plaid.mapping

import app.graphql.schema.AccountInput
import app.graphql.schema.InstitutionInput
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution

/**
 * The institution Plaid Link chose, as the submit mutations take it.
 */
fun PlaidInstitution.map(): InstitutionInput = InstitutionInput(name = name, institutionId = id)

/**
 * The accounts Plaid Link chose, as the submit mutations take them.
 */
fun List<PlaidAccount>.map(): List<AccountInput> = map {
    AccountInput(id = it.id, name = it.name, mask = it.mask, type = it.type, subtype = it.subtype)
}
