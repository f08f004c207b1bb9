package app.zen

import com.ixbevia.apollo.type.DocumentType

/**
 * Pairs a label with the DocumentType value it stands for.
 */
data class ZenDocumentTypeFilter(
  val label: String,
  val documentType: DocumentType
) : app.graphql.N_2.a_2
