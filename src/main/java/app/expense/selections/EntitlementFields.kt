package app.expense.selections

import com.ixbevia.apollo.type.EntitlementName
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.StringScalar

// Compiled selections for an entitlement and its concrete variants.
object EntitlementFields {
    /**
     * __typename and name sit outside both branches; each branch reuses the matching
     * ExpenseTrackingFields or FormationStatusFields list.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("name", v_2.b(EntitlementName.entitlementName)).c(),
        u_2.a_2("EntitlementExpenseTracking", listOf("EntitlementExpenseTracking"))
            .b(ExpenseTrackingFields.fields)
            .a(),
        u_2.a_2("EntitlementFormation", listOf("EntitlementFormation"))
            .b(FormationStatusFields.fields)
            .a(),
    )
}
