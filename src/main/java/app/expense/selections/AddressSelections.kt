/*
 * Declares the twelve address fields and their scalar types. Only address1, city and country are
 * required, and the other nine may be null.
 */
package app.expense.selections

import app.graphql.schema.FloatScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenAddress fragment.
object AddressSelections {
    /**
     * lat and lng are the only float fields and every other field is a string. Leaving out
     * address2, state, zip and the rest still yields a valid address under these selections.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("address1", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("address2", StringScalar.stringScalar).build(),
        CompiledField.Builder("mailboxIdentifier", StringScalar.stringScalar).build(),
        CompiledField.Builder("city", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("state", StringScalar.stringScalar).build(),
        CompiledField.Builder("zip", StringScalar.stringScalar).build(),
        CompiledField.Builder("county", StringScalar.stringScalar).build(),
        CompiledField.Builder("country", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("lat", FloatScalar.floatScalar).build(),
        CompiledField.Builder("lng", FloatScalar.floatScalar).build(),
        CompiledField.Builder("email", StringScalar.stringScalar).build(),
        CompiledField.Builder("phone", StringScalar.stringScalar).build(),
    )
}
