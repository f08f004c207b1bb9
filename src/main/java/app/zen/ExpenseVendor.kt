/*
 * Holds a vendor's numeric id and name as fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ExpenseVendor(
  val id: Int,
  val name: String,
) : Fragment.Data {
  /**
   * The printed label differs from the class name.
   */
  override fun toString(): String = "ZenExpenseVendor(id=$id, name=$name)"
}
