/*
 * Pairs a SortField with a string value as fragment data; toString prints both.
 */
package app.zen

import com.ixbevia.apollo.type.SortField
import com.apollographql.apollo.api.Fragment

/**
 * Sort field, value pair
 */
data class SortData(
  val field: SortField,
  val `value`: String
) : Fragment.Data {
  override fun toString(): String = "ZenSortData(field=$field, value=$value)"
}
