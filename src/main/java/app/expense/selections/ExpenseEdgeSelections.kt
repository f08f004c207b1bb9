package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseEdgeSelections {
  /**
   * Same entries as the Expense wrapper lists in the response and message selections; this copy is
   * edited on its own.
   */
  private val expenseFragmentFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Expense", listOf("Expense"))
        .b(ExpenseSelections.selections)
        .a(),
      CompiledField
        .Adapter("id", IntScalar.type.notNull())
        .c(),
    )

  /**
   * cursor is the one entry passed its type without v_2.b; node is wrapped.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("cursor", StringScalar.type)
        .c(),
      CompiledField
        .Adapter("node", ExpenseOperation.operationType.notNull())
        .e(expenseFragmentFields)
        .c(),
    )
}
