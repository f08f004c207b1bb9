/*
 * Describes one page of a paged list: its cursor, page size, whether more follow, the next cursor
 * and the total node count.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenPageInfo fragment.
object PageInfoSelections {
    /**
     * cursor and nextCursor are the only nullable fields. pageSize, hasNext and totalNodes must
     * always be present.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("cursor", StringScalar.stringScalar).build(),
        CompiledField.Builder("pageSize", IntScalar.intScalar.notNull()).build(),
        CompiledField.Builder("hasNext", BooleanScalar.booleanScalar.notNull()).build(),
        CompiledField.Builder("nextCursor", StringScalar.stringScalar).build(),
        CompiledField.Builder("totalNodes", IntScalar.intScalar.notNull()).build(),
    )
}
