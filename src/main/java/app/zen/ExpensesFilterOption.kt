/*
 * Fragment data pairing an ExpensesFilter value with a label string; toString prints both fields.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.ExpensesFilter

data class ExpensesFilterOption(
  val value: ExpensesFilter,
  val label: String,
) : Fragment.Data {
  override fun toString(): String = "ZenExpensesFilterOption(value=$value, label=$label)"
}
