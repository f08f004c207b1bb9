package app.expense.selections

import app.graphql.schema.ExpenseEdgeType
import app.graphql.schema.ExpensesFilterOptionType
import app.graphql.schema.PageInfoType
import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.ExpensesFilter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ExpensesPageSelections {
  private val pageInfoFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("PageInfo", listOf("PageInfo"))
        .b(ExpenseFlagEvent.selections)
        .a(),
    )

  /**
   * Each edge embeds ExpenseEdgeSelections, which embeds ExpenseSelections, so expense field
   * changes reach this page too.
   */
  private val edgeFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseEdge", listOf("ExpenseEdge"))
        .b(ExpenseEdgeSelections.selections)
        .a(),
    )

  /**
   * Options embed ExpensesFilterOptionSelections, whose value uses ExpensesFilter just as
   * activeFilter does below.
   */
  private val filterOptionFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpensesFilterOption", listOf("ExpensesFilterOption"))
        .b(ExpensesFilterOptionSelections.selections)
        .a(),
    )

  /**
   * activeFilter shares the ExpensesFilter type with each filter option's value, so both carry the
   * same set of values.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("pageInfo", PageInfoType.pageInfoType.notNull())
        .e(pageInfoFields)
        .c(),
      CompiledField
        .Adapter("edges", ExpenseEdgeType.type.notNull().list().notNull())
        .e(edgeFields)
        .c(),
      CompiledField
        .Adapter("filterOptions", ExpensesFilterOptionType.type.notNull().list().notNull())
        .e(filterOptionFields)
        .c(),
      CompiledField
        .Adapter("activeFilter", ExpensesFilter.type.notNull())
        .c(),
    )
}
