/*
 * Describes saved payment methods: an optional default method id and a list of methods. Each
 * method is read through __typename plus the PaymentMethod fragment. These cover id, last four
 * digits, expiry month and year as integers, brand and funding.
 */
package app.expense.selections

import app.graphql.schema.IntScalar
import app.graphql.schema.PaymentMethodType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenPaymentMethodsResults fragment and its ZenPaymentMethod.
object PaymentMethodsFragmentSelections {
    /**
     * Every field inside the PaymentMethod fragment is notNull(), and __typename is selected
     * first.
     */
    private val methodFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("PaymentMethod", listOf("PaymentMethod")).selections(
            listOf(
                CompiledField.Builder("id", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("last4", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("expMonth", IntScalar.intScalar.notNull()).build(),
                CompiledField.Builder("expYear", IntScalar.intScalar.notNull()).build(),
                CompiledField.Builder("brand", StringScalar.stringScalar.notNull()).build(),
                CompiledField.Builder("funding", StringScalar.stringScalar.notNull()).build(),
            )
        ).build(),
    )

    /**
     * methods is notNull() around a list of notNull() items, so an empty list is valid but a null
     * list or a null entry is not. defaultMethodId may be null.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("defaultMethodId", StringScalar.stringScalar).build(),
        CompiledField.Builder("methods", PaymentMethodType.type.notNull().list().notNull())
            .selections(methodFields).build(),
    )
}
