/*
 * Compiled selection tree for a mutation that submits a Plaid link token together with the
 * business entity, account, institution and accounts it belongs to. The five variables are packed
 * into one input object argument. The non-null SubmitPlaidTokenResponse result is read through
 * __typename and a fragment built from the shared counterparty selections.
 */
package app.graphql.queries

import app.expense.selections.CounterpartySelections
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar
import app.graphql.schema.SubmitPlaidTokenResponseType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

internal object SubmitPlaidLinkTokenMutation {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "SubmitPlaidTokenResponse",
                listOf("SubmitPlaidTokenResponse"),
            )
                .selections(CounterpartySelections.selections)
                .build(),
        )

    /**
     * The argument's value is a map of input object fields, each bound to the operation variable
     * of the same name; for example the token field takes the token variable. Callers therefore
     * supply five separate variables rather than one ready-made input object. The relink mutation
     * builds the same map with counterpartyId added.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "submitPlaidLinkToken",
                SubmitPlaidTokenResponseType.type.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            MutationType.getInputField4(),
                        )
                            .value(
                                mapOf(
                                    "token" to CompiledVariable("token"),
                                    "businessEntityUuid" to CompiledVariable("businessEntityUuid"),
                                    "unitAccountId" to CompiledVariable("unitAccountId"),
                                    "institution" to CompiledVariable("institution"),
                                    "accounts" to CompiledVariable("accounts"),
                                ),
                            )
                            .build(),
                    ),
                )
                .selections(typeSelections)
                .build(),
        )
}
