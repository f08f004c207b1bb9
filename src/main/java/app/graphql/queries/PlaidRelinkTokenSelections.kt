/*
 * Describes the selections for requesting a Plaid relink token. The plaidRelinkToken field builds
 * its one argument as an input object, and each field of that object is filled from a separate
 * operation variable, so the operation must declare all four variables by those exact names. The
 * result is read through the same PlaidTokenResponse fragment that PlaidLinkTokenSelections uses,
 * so both token requests yield the same fields.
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

object PlaidRelinkTokenSelections {

    /**
     * __typename is listed ahead of the fragment, so the PlaidTokenResponseSelections fields are
     * applied only when the returned type name is PlaidTokenResponse.
     */
    private val fragmentSelections = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.stringScalar.notNull(),
        ).build(),
        CompiledFragment.Builder(
            "PlaidTokenResponse",
            listOf("PlaidTokenResponse")
        )
            .selections(PlaidTokenResponseSelections.selections)
            .build(),
    )

    /**
     * Takes a single input argument built from four named entries, and each key is paired with a
     * CompiledVariable of the same name. Compared with plaidLinkToken, this adds business entity, unit account
     * and counterparty values.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "plaidRelinkToken",
            PlaidTokenResponseType.type.notNull(),
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(QueryDefinitions.input3)
                        .value(
                            mapOf(
                                "androidPackageName" to CompiledVariable("androidPackageName"),
                                "businessEntityUuid" to CompiledVariable("businessEntityUuid"),
                                "unitAccountId" to CompiledVariable("unitAccountId"),
                                "counterpartyId" to CompiledVariable("counterpartyId"),
                            )
                        )
                        .build(),
                )
            )
            .selections(fragmentSelections)
            .build()
    )
}
