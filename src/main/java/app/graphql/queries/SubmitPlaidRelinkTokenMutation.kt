/*
 * Compiled selection tree for a mutation that submits a Plaid relink token tied to a counterparty
 * through counterpartyId. It mirrors the link-token mutation, with the same response type and
 * counterparty fragment and the same input map plus one extra field.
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

internal object SubmitPlaidRelinkTokenMutation {
    /**
     * The response selection is identical to the link-token mutation's, so both mutations parse
     * into the same counterparty fields.
     */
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
     * Six input object fields map to six variables of the same name, and counterpartyId is the
     * only one the link-token mutation lacks. The order of the map entries does not change the
     * input's meaning, because GraphQL input fields are keyed by name.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "submitPlaidRelinkToken",
                SubmitPlaidTokenResponseType.type.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            MutationType.getInputField5(),
                        )
                            .value(
                                mapOf(
                                    "token" to CompiledVariable("token"),
                                    "businessEntityUuid" to CompiledVariable("businessEntityUuid"),
                                    "unitAccountId" to CompiledVariable("unitAccountId"),
                                    "counterpartyId" to CompiledVariable("counterpartyId"),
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
