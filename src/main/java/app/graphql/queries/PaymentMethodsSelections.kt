/*
 * Describes the selections for the root paymentMethods field, which takes no arguments and reads
 * its fields through a PaymentMethods fragment.
 */
package app.graphql.queries

import app.expense.selections.PaymentMethodsFragmentSelections
import app.graphql.schema.PaymentMethodsType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object PaymentMethodsSelections {

    private val fragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "PaymentMethods",
            listOf("PaymentMethods")
        ).selections(PaymentMethodsFragmentSelections.selections).build(),
    )

    /**
     * The field type has no notNull wrapper, so a null paymentMethods result is accepted rather
     * than treated as an error.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "paymentMethods",
            PaymentMethodsType.type,
        )
            .selections(fragmentSelections)
            .build(),
    )
}
