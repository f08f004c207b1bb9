/*
 * Converts the priceList object of the pricing query, pairing __typename with a price-list
 * fragment that ProductGroupAdapter parses from the same JSON object. After collecting __typename,
 * fromJson rewinds so the fragment adapter reads every field from the start. The model is built
 * only after both passes, so a missing __typename fails at that point. toJson writes __typename
 * before the fragment fields, all into one object opened by the caller's obj wrapper.
 */
package app.graphql.adapters

import app.graphql.operations.CalsaNexWithPricingQuery
import app.zen.ProductGroupAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object PriceListAdapter : Adapter<CalsaNexWithPricingQuery.PriceList> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNexWithPricingQuery.PriceList {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val priceListFragment = ProductGroupAdapter.fromJson(reader, customScalarAdapters)
        return CalsaNexWithPricingQuery.PriceList(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenPriceList = priceListFragment
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CalsaNexWithPricingQuery.PriceList,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ProductGroupAdapter.toJson(writer, customScalarAdapters, value.zenPriceList)
    }
}
