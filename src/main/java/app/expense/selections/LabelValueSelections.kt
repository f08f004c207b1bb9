package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object LabelValueSelections {
    /**
     * Both fields use the same v_2.b-wrapped string scalar type.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("label", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("value", v_2.b(StringScalar.stringScalar)).c(),
    )
}
