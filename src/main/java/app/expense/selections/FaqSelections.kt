/*
 * Selects an FAQ entry's question and answer, both non-null strings, and a footnote that is
 * declared nullable.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object FaqSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("question", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("answer", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("footnote", StringScalar.stringScalar).build(),
    )
}
