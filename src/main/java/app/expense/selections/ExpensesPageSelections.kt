/*
 * Describes one page of expenses: page info, non-null lists of edges and filter options, and the
 * active filter as a bare ExpensesFilter value. Each object field selects __typename plus an
 * inline fragment that names its type, drawing fields from PageInfoSelections,
 * ExpenseEdgeSelections and ExpensesFilterOptionSelections. A page therefore reaches the full
 * expense fields through edge, then node, then the Expense fragment.
 */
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
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
        .selections(PageInfoSelections.selections)
        .build(),
    )

  private val edgeFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseEdge", listOf("ExpenseEdge"))
        .selections(ExpenseEdgeSelections.selections)
        .build(),
    )

  private val filterOptionFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpensesFilterOption", listOf("ExpensesFilterOption"))
        .selections(ExpensesFilterOptionSelections.selections)
        .build(),
    )

  /**
   * edges and filterOptions reject a null list or a null element but accept an empty list;
   * activeFilter is an enum and needs no sub-selection.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("pageInfo", PageInfoType.pageInfoType.notNull())
        .selections(pageInfoFields)
        .build(),
      CompiledField.Builder("edges", ExpenseEdgeType.type.notNull().list().notNull())
        .selections(edgeFields)
        .build(),
      CompiledField.Builder("filterOptions", ExpensesFilterOptionType.type.notNull().list().notNull())
        .selections(filterOptionFields)
        .build(),
      CompiledField.Builder("activeFilter", ExpensesFilter.type.notNull())
        .build(),
    )
}
