package app.expense.selections

import app.graphql.schema.CartItemType
import app.graphql.schema.CartPricingType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object CartSelections {
    private val itemFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CartItem", listOf("CartItem"))
            .b(ServicePricingRefSelections.selections).a(),
    )

    private val pricingFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CartPricing", listOf("CartPricing"))
            .b(DueTodaySelections.selections).a(),
    )

    /**
     * totalFee and totalServiceAmount use lists identical to pricingFields, so all three totals
     * parse the same dueToday Money shape. Keep them aligned when one changes.
     */
    private val feeFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CartPricing", listOf("CartPricing"))
            .b(DueTodaySelections.selections).a(),
    )

    private val serviceAmountFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CartPricing", listOf("CartPricing"))
            .b(DueTodaySelections.selections).a(),
    )

    /**
     * items is declared through v_2.a alone, unlike list fields elsewhere that nest v_2.b inside
     * it; keep it matching the schema.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("uuid", v_2.b(UuidScalar.type)).c(),
        t_2.a_2("items", v_2.a(CartItemType.cartItemType))
            .e(itemFields).c(),
        t_2.a_2("totalPrice", v_2.b(CartPricingType.cartPricingType))
            .e(pricingFields).c(),
        t_2.a_2("totalFee", v_2.b(CartPricingType.cartPricingType))
            .e(feeFields).c(),
        t_2.a_2("totalServiceAmount", v_2.b(CartPricingType.cartPricingType))
            .e(serviceAmountFields).c(),
    )
}
