package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object LinkSelections {
    /**
     * Reused for CtaButton. url lacks the v_2.b wrapper that text has.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("text", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("url", UrlScalar.type).c(),
    )
}
