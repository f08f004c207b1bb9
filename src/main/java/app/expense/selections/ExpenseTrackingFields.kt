package app.expense.selections

import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.BooleanScalar

// Compiled selections for the expense tracking entitlement.
object ExpenseTrackingFields {
    /**
     * Selected under the EntitlementExpenseTracking branch in EntitlementFields; isLinked is its
     * sole field.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("isLinked", v_2.b(BooleanScalar.booleanScalar)).c(),
    )
}
