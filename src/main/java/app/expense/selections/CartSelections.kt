/*
 * Describes a cart: its uuid, an optional list of items and three price totals. Each item is read
 * through a CartItem fragment holding ServicePricingRefSelections, and each total through a
 * CartPricing fragment holding DueTodaySelections, so every total resolves to a single dueToday
 * Money object.
 */
package app.expense.selections

import app.graphql.schema.CartItemType
import app.graphql.schema.CartPricingType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object CartSelections {
    /**
     * The __typename field sits beside each fragment so the concrete type is available when the
     * fragment's type condition is matched.
     */
    private val itemFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CartItem", listOf("CartItem"))
            .selections(ServicePricingRefSelections.selections).build(),
    )

    /**
     * pricingFields, feeFields and serviceAmountFields hold the same content; each is declared
     * before selections, which reads them during object initialization.
     */
    private val pricingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CartPricing", listOf("CartPricing"))
            .selections(DueTodaySelections.selections).build(),
    )

    private val feeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CartPricing", listOf("CartPricing"))
            .selections(DueTodaySelections.selections).build(),
    )

    private val serviceAmountFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CartPricing", listOf("CartPricing"))
            .selections(DueTodaySelections.selections).build(),
    )

    /**
     * items is built with list() and no notNull, so both a null list and null entries fit its
     * type; the three totals are non-null.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("items", CartItemType.cartItemType.list())
            .selections(itemFields).build(),
        CompiledField.Builder("totalPrice", CartPricingType.cartPricingType.notNull())
            .selections(pricingFields).build(),
        CompiledField.Builder("totalFee", CartPricingType.cartPricingType.notNull())
            .selections(feeFields).build(),
        CompiledField.Builder("totalServiceAmount", CartPricingType.cartPricingType.notNull())
            .selections(serviceAmountFields).build(),
    )
}
