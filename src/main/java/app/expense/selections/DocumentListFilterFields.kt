/*
 * Describes the document list's filter data as a single documentTypes field whose items are read
 * through a DocumentTypeFilter fragment built from DocumentFilterOptionFields.
 */
package app.expense.selections

import app.graphql.schema.DocumentTypeFilterOperation
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections for the document list filter data.
object DocumentListFilterFields {
    /**
     * __typename sits beside the fragment so each item's concrete type can be matched to the
     * DocumentTypeFilter condition; declared first so fields sees it initialized.
     */
    private val documentTypeFilterFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentTypeFilter", listOf("DocumentTypeFilter"))
            .selections(DocumentFilterOptionFields.fields)
            .build(),
    )

    /**
     * documentTypes uses list() without notNull(), so both the list and its items may be null.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("documentTypes", DocumentTypeFilterOperation.operationType.list())
            .selections(documentTypeFilterFields)
            .build(),
    )
}
