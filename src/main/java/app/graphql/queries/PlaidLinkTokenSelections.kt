/*
 * Describes the selections for requesting a Plaid link token. The non-null plaidLinkToken field
 * takes a single argument, bound to the operation variable "androidPackageName", and its result is
 * read through a PlaidTokenResponse fragment.
 */
package app.graphql.queries

import app.expense.selections.PlaidTokenResponseSelections
import app.graphql.schema.PlaidTokenResponseType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object PlaidLinkTokenSelections {

    private val fragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "PlaidTokenResponse",
            listOf("PlaidTokenResponse")
        ).selections(PlaidTokenResponseSelections.selections).build(),
    )

    /**
     * PlaidRelinkTokenSelections reads the same fragment fields, but it passes androidPackageName
     * inside an input object rather than as a direct argument.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "plaidLinkToken",
            PlaidTokenResponseType.type.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.androidPackageName).value(
                    CompiledVariable("androidPackageName")
                ).build(),
            )
        ).selections(fragmentSelections).build(),
    )
}
