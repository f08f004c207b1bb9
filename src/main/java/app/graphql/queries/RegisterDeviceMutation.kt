/*
 * Compiled selection tree for a mutation that registers a device, passing the request variable as
 * its single argument and reading back a non-null status response. The result is parsed through
 * __typename and a StatusResponse fragment whose fields come from the shared status selections,
 * the same shape the updatePush mutation reads.
 */
package app.graphql.queries

import app.expense.selections.StatusSelections
import app.graphql.schema.MutationType
import app.graphql.schema.StatusResponseType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

internal object RegisterDeviceMutation {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "StatusResponse",
                listOf("StatusResponse"),
            )
                .selections(StatusSelections.selections)
                .build(),
        )

    /**
     * The argument definition comes from MutationType and its value is bound to the variable named
     * request, so the caller supplies the whole request object at run time.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "registerDevice",
                StatusResponseType.type.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            MutationType.getDeviceField(),
                        )
                            .value(CompiledVariable("request"))
                            .build(),
                    ),
                )
                .selections(typeSelections)
                .build(),
        )
}
