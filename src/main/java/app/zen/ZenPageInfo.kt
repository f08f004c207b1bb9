/*
 * Paging state: cursors may be null, while size, flag and total are required.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenPageInfo(
  val cursor: String?,
  val pageSize: Int,
  val hasNext: Boolean,
  val nextCursor: String?,
  val totalNodes: Int
) : Fragment.Data
