package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object StatusSelections {
    /**
     * A one-field list: status is read as a string, not an enum type.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("status", v_2.b(StringScalar.stringScalar)).c(),
    )
}
