/*
 * Selects the document list's paging counters as integers. All are typed non-null except
 * totalPages, so readers must allow that count to be absent while page, pageSize, totalNodes and
 * totalUnreadDocuments are declared present.
 */
package app.expense.selections

import app.graphql.schema.IntScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for the document list paging info.
object DocumentListPageInfoFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("page", IntScalar.intScalar.notNull()).build(),
        CompiledField.Builder("pageSize", IntScalar.intScalar.notNull()).build(),
        CompiledField.Builder("totalPages", IntScalar.intScalar).build(),
        CompiledField.Builder("totalNodes", IntScalar.intScalar.notNull()).build(),
        CompiledField.Builder("totalUnreadDocuments", IntScalar.intScalar.notNull()).build(),
    )
}
