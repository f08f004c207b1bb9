/*
 * Describes the selection for the deregisterDevice mutation, which takes the deviceId variable and
 * returns a non-null StatusResponse whose fields come from StatusSelections.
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

object DeregisterDeviceMutation {
    /**
     * Selects __typename with a fragment limited to StatusResponse, so StatusSelections applies
     * only when the returned type is exactly that.
     */
    private val statusResponseTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "StatusResponse",
            listOf(
                "StatusResponse",
            ),
        ).selections(
            StatusSelections.selections,
        ).build(),
    )
    /**
     * deviceId is the only argument, and the field has no condition, so it is selected on every
     * execution of this mutation.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "deregisterDevice",
            StatusResponseType.type.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(MutationType.getDeviceIdField()).value(CompiledVariable("deviceId")).build(),
            )
        ).selections(
            statusResponseTypes,
        ).build(),
    )
}
