/*
 * Writes the pricing query's two variables, the input object and then priceListUuid, as named JSON
 * values in that order. obj() places the input's fields in a nested object.
 */
package app.graphql.adapters

import app.adapters.InputAdapter
import app.graphql.operations.CalsaNexWithPricingQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object PriceListVariablesAdapter {
    public fun writeVariables(
        writer: JsonWriter,
        `value`: CalsaNexWithPricingQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("input")
        InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
        writer.name("priceListUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.priceListUuid)
    }
}
