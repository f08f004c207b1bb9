package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.SortField
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object SortSelections {
    /**
     * field takes the generated SortField enum type; value stays a string.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("field", v_2.b(SortField.type)).c(),
        t_2.a_2("value", v_2.b(StringScalar.stringScalar)).c(),
    )
}
