/*
 * Fragment data for an expense category: a numeric id, an emoji and a name.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenExpenseCategory(
  val id: Int,
  val emoji: String,
  val name: String
) : Fragment.Data
