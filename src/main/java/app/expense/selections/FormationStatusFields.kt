package app.expense.selections

import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.BooleanScalar

// Compiled selections for the formation entitlement.
object FormationStatusFields {
    /**
     * Selected under the EntitlementFormation branch in EntitlementFields, holding the isComplete
     * and isActive flags.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("isComplete", v_2.b(BooleanScalar.booleanScalar)).c(),
        t_2.a_2("isActive", v_2.b(BooleanScalar.booleanScalar)).c(),
    )
}
