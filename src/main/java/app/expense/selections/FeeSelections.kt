package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.FloatScalar
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object FeeSelections {
    /**
     * amount is a float scalar. county and isVariable lack the v_2.b wrapper the other fields
     * carry.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("state", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("county", StringScalar.stringScalar).c(),
        t_2.a_2("amount", v_2.b(FloatScalar.floatScalar)).c(),
        t_2.a_2("entityType", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("feeType", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("filingType", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("isVariable", BooleanScalar.booleanScalar).c(),
    )
}
