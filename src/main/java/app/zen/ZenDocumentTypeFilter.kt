/*
 * Pairs a label string with a DocumentType value.
 */
package app.zen

import com.ixbevia.apollo.type.DocumentType
import com.apollographql.apollo.api.Fragment

data class ZenDocumentTypeFilter(
  val label: String,
  val documentType: DocumentType
) : Fragment.Data
