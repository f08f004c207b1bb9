package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object DueTodaySelections {
    private val moneyFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("Money", listOf("Money"))
            .b(MoneySelections.selections).a(),
    )

    /**
     * Reused by all three CartPricing totals in CartSelections, so a change here alters each of
     * them.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("dueToday", v_2.b(MoneyType.moneyType))
            .e(moneyFields).c(),
    )
}
