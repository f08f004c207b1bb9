package app.expense.selections

import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.StringScalar

// Compiled selections for an app version entry.
object AppVersionFields {
    /**
     * All three string fields go through v_2.b alike; none takes the bare StringScalar.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("version", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("description", v_2.b(StringScalar.stringScalar)).c(),
    )
}
