/*
 * Compiled selection tree for the updatePush mutation, which takes a state and a uuid variable and
 * reads back a non-null status response. It shares the StatusResponse fragment and status
 * selections with the registerDevice mutation, so both return the same shape.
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

internal object UpdatePushMutation {
    /**
     * __typename precedes the fragment so the returned object can be matched to StatusResponse
     * before the status fields are read.
     */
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
     * The two arguments, state and uuid, are each defined in MutationType and bound to the
     * variable of the same name, so the field receives both values from the caller on each
     * request.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "updatePush",
                StatusResponseType.type.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            MutationType.getStateField(),
                        )
                            .value(CompiledVariable("state"))
                            .build(),
                        CompiledArgument.Builder(
                            MutationType.getUuidField(),
                        )
                            .value(CompiledVariable("uuid"))
                            .build(),
                    ),
                )
                .selections(typeSelections)
                .build(),
        )
}
