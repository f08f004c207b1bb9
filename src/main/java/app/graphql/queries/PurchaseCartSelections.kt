/*
 * Describes the selections for the purchaseCart field. It takes one argument bound to the
 * operation variable "input" and reads its non-null result through a PurchaseCartResponse fragment
 * built from ConvertCartSelections.
 */
package app.graphql.queries

import app.expense.selections.ConvertCartSelections
import app.graphql.schema.MutationType
import app.graphql.schema.PurchaseCartResponseOperation
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object PurchaseCartSelections {

    private val fragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "PurchaseCartResponse",
            listOf("PurchaseCartResponse")
        )
            .selections(ConvertCartSelections.selections).build(),
    )

    /**
     * The other argument-taking objects take their argument definitions from QueryDefinitions, but
     * this one takes its definition from MutationType.getInputField2(), so a change to that input
     * must be made there.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "purchaseCart",
            PurchaseCartResponseOperation.operationType.notNull(),
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(MutationType.getInputField2()).value(CompiledVariable("input")).build(),
                )
            )
            .selections(fragmentSelections)
            .build(),
    )
}
