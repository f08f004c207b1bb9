package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object OrderMessageSelections {
    /**
     * Reached through the ConvertCartResponse fragment in ConvertCartSelections, so removing a
     * field here drops it there.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("orderUuid", v_2.b(UuidScalar.type)).c(),
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("message", v_2.b(StringScalar.stringScalar)).c(),
    )
}
