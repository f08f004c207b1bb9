package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.ExpenseType
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseTypeInfoSelections {
  /**
   * Embedded twice by ExpenseSelections, under typeInfo and suggestedTypeInfo.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("type", v_2.b(ExpenseType.type))
        .c(),
      t_2
        .a_2("label", v_2.b(StringScalar.type))
        .c(),
    )
}
