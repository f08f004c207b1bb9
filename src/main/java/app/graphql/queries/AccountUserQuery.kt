package app.graphql.queries

import app.expense.selections.AccountSelections
import app.expense.selections.UserFields
import app.graphql.schema.AccountType
import app.graphql.schema.StringScalar
import app.graphql.schema.UserType

/**
 * A single request fetches both account and user, and each has its own type selections.
 */
internal object AccountUserQuery {
    private val accountTypeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "Account",
                listOf("Account"),
            )
                .b(AccountSelections.selections)
                .a(),
        )

    private val userTypeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "User",
                listOf("User"),
            )
                .b(UserFields.fields)
                .a(),
        )

    /**
     * Two root fields sit in one operation; either list can change without touching the other.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "account",
                n3.v_2.b(AccountType.type),
            )
                .e(accountTypeSelections)
                .c(),
            n3.t_2.a_2(
                "user",
                n3.v_2.b(UserType.type),
            )
                .e(userTypeSelections)
                .c(),
        )
}
