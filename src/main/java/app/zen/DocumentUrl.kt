/*
 * Fragment data holding the single required url string.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class DocumentUrl(
  val url: String,
) : Fragment.Data {
  override fun toString(): String = "ZenDocumentUrl(url=$url)"
}
