package app.expense.selections

import app.graphql.schema.ExpenseEdgeType
import app.graphql.schema.ExpensesFilterOptionType
import app.graphql.schema.PageInfoType
import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.ExpensesFilter
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpensesPageSelections {
  private val pageInfoFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("PageInfo", listOf("PageInfo"))
        .b(ExpenseFlagEvent.selections)
        .a(),
    )

  /**
   * Each edge embeds ExpenseEdgeSelections, which embeds ExpenseSelections, so expense field
   * changes reach this page too.
   */
  private val edgeFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseEdge", listOf("ExpenseEdge"))
        .b(ExpenseEdgeSelections.selections)
        .a(),
    )

  /**
   * Options embed ExpensesFilterOptionSelections, whose value uses ExpensesFilter just as
   * activeFilter does below.
   */
  private val filterOptionFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpensesFilterOption", listOf("ExpensesFilterOption"))
        .b(ExpensesFilterOptionSelections.selections)
        .a(),
    )

  /**
   * activeFilter shares the ExpensesFilter type with each filter option's value, so both carry the
   * same set of values.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("pageInfo", v_2.b(PageInfoType.pageInfoType))
        .e(pageInfoFields)
        .c(),
      t_2
        .a_2("edges", v_2.b(v_2.a(v_2.b(ExpenseEdgeType.type))))
        .e(edgeFields)
        .c(),
      t_2
        .a_2("filterOptions", v_2.b(v_2.a(v_2.b(ExpensesFilterOptionType.type))))
        .e(filterOptionFields)
        .c(),
      t_2
        .a_2("activeFilter", v_2.b(ExpensesFilter.type))
        .c(),
    )
}
