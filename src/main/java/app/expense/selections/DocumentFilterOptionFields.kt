/*
 * Selects one document type filter option as a display label plus its DocumentType enum value,
 * both non-null; DocumentListFilterFields places this list inside its DocumentTypeFilter fragment.
 */
package app.expense.selections

import com.ixbevia.apollo.type.DocumentType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for a document type filter option.
object DocumentFilterOptionFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("documentType", DocumentType.type.notNull()).build(),
    )
}
