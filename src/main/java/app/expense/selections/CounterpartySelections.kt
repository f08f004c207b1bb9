package app.expense.selections

import app.graphql.schema.IdScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object CounterpartySelections {
    /**
     * counterpartyId uses IdScalar rather than the UuidScalar used for uuid fields elsewhere.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("counterpartyId", v_2.b(IdScalar.idScalar)).c(),
    )
}
