/*
 * Describes the document list's sort state: the chosen field and direction as non-null enums, plus
 * the list of offered sort options, each read through a SortData fragment built from
 * SortSelections.
 */
package app.expense.selections

import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import app.graphql.schema.SortDataOperation
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections for the document list sort data.
object DocumentListSortFields {
    /**
     * __typename lets each option be matched against the SortData type condition; declared before
     * fields so it is initialized when fields is built.
     */
    private val sortDataFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("SortData", listOf("SortData"))
            .selections(SortSelections.selections)
            .build(),
    )

    /**
     * sortOptions is a non-null list of non-null SortData items.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("sortOptions", SortDataOperation.operationType.notNull().list().notNull())
            .selections(sortDataFields)
            .build(),
        CompiledField.Builder("field", SortField.type.notNull()).build(),
        CompiledField.Builder("direction", SortDirection.type.notNull()).build(),
    )
}
