/*
 * Builds, as Apollo compiled selections, the field tree of a query that fetches the account and
 * the user together. Each of the two non-null root fields selects __typename and then a fragment
 * whose fields come from a shared selection object, so changing those objects changes what this
 * query reads.
 */
package app.graphql.queries

import app.expense.selections.AccountSelections
import app.expense.selections.UserFields
import app.graphql.schema.AccountType
import app.graphql.schema.StringScalar
import app.graphql.schema.UserType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

internal object AccountUserQuery {
    /**
     * __typename is selected before the fragment so the returned object can be checked against the
     * Account type condition before the fragment's fields are applied.
     */
    private val accountTypeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "Account",
                listOf("Account"),
            )
                .selections(AccountSelections.selections)
                .build(),
        )

    /**
     * Same pattern as the account selections, matched on User instead, with the fragment's fields
     * taken from UserFields.
     */
    private val userTypeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "User",
                listOf("User"),
            )
                .selections(UserFields.fields)
                .build(),
        )

    /**
     * Root fields in order, account then user; neither takes arguments, so the query needs no
     * variables.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "account",
                AccountType.type.notNull(),
            )
                .selections(accountTypeSelections)
                .build(),
            CompiledField.Builder(
                "user",
                UserType.type.notNull(),
            )
                .selections(userTypeSelections)
                .build(),
        )
}
