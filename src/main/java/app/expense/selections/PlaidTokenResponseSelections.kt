/*
 * Selects a single required token field.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenPlaidTokenResponse fragment.
object PlaidTokenResponseSelections {
    /**
     * The token is the only field and is marked notNull().
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("token", StringScalar.stringScalar.notNull()).build(),
    )
}
