/*
 * Describes the selections for reading an order's submission status. It has one non-null
 * orderSubmissionStatus field, keyed by the operation variable "orderUuid", and a fragment narrows
 * it to result fields.
 */
package app.graphql.queries

import app.expense.selections.OrderSubmissionResultSelections
import app.graphql.schema.OrderSubmissionResponseType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object OrderSubmissionStatusSelections {

    /**
     * The fragment covers two possible types, OrderSubmissionSuccessResponse and
     * OrderSubmissionOtherResponse, so the result fields are read for either one. Any other type
     * name yields only __typename.
     */
    private val fragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "OrderSubmissionResponse",
            listOf(
                "OrderSubmissionSuccessResponse",
                "OrderSubmissionOtherResponse",
            )
        ).selections(OrderSubmissionResultSelections.selections).build(),
    )

    /**
     * If the variable is renamed, the operation's variable definitions must change too.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "orderSubmissionStatus",
            OrderSubmissionResponseType.orderSubmissionResponseType.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.orderUuid).value(CompiledVariable("orderUuid")).build(),
            )
        )
            .selections(fragmentSelections)
            .build(),
    )
}
