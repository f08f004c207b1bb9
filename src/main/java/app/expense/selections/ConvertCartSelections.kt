/*
 * Describes the result of converting a cart: a required accountUuid and a required order object
 * whose fields come from OrderMessageSelections through a ConvertCartResponse fragment.
 */
package app.expense.selections

import app.graphql.schema.ConvertCartResponseType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ConvertCartSelections {
    /**
     * Initialized before selections, which reads it; the fragment supplies orderUuid, title and
     * message for the order.
     */
    private val orderFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ConvertCartResponse", listOf("ConvertCartResponse"))
            .selections(OrderMessageSelections.selections).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("accountUuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("order", ConvertCartResponseType.type.notNull())
            .selections(orderFields).build(),
    )
}
