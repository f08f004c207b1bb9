package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2
import app.graphql.schema.ExpensesFilterInput

/**
 * Write-only adapter: input objects are only serialized.
 */
internal object ExpensesInputAdapter : a_2<ExpensesFilterInput> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): ExpensesFilterInput {
        // Input objects never appear in responses, so reading one always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ExpensesFilterInput) {
        // A key is written only when its value is a Y_2.c_2; any other Y_2 leaves the key out
        // entirely.
        if (value.filter is Y_2.c_2) {
            writer.x("filter")
            b_2.e(b_2.b(ExpensesFilterAdapter)).a(writer, customScalarAdapters, value.filter)
        }
        if (value.year is Y_2.c_2) {
            writer.x("year")
            b_2.e(b_2.k).a(writer, customScalarAdapters, value.year)
        }
    }
}
