package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object FaqSelections {
    val selections: List<z_2> = listOf(
        t_2.a_2("question", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("answer", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("footnote", StringScalar.stringScalar).c(),
    )
}
