package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.ExpensesFilter
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ExpensesFilterOptionSelections {
  /**
   * value uses ExpensesFilter, the same type as activeFilter in ExpensesPageSelections.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("value", v_2.b(ExpensesFilter.type))
        .c(),
      t_2
        .a_2("label", v_2.b(StringScalar.type))
        .c(),
    )
}
