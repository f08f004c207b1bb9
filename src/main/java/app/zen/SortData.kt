package app.zen

import com.ixbevia.apollo.type.SortField

/**
 * Sort field, value pair
 */
data class SortData(
  val field: SortField,
  val `value`: String
) : app.graphql.N_2.a_2 {
  /**
   * Output uses ZenSortData, not the class name.
   */
  override fun toString(): String = "ZenSortData(field=$field, value=$value)"
}
