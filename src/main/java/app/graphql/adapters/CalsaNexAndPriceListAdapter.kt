/*
 * Converts the top-level data of the pricing query, which holds a required calsaNex object and an
 * optional priceList object, each handled by its own adapter. fromJson accepts the two fields in
 * either order and builds Data once the object ends. toJson writes calsaNex and then priceList,
 * and writes the priceList key even when the price list is null.
 */
package app.graphql.adapters

import app.graphql.operations.CalsaNexWithPricingQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object CalsaNexAndPriceListAdapter : Adapter<CalsaNexWithPricingQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("calsaNex", "priceList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNexWithPricingQuery.Data {
        var _calsaNex: CalsaNexWithPricingQuery.CalsaNex? = null
        var _priceList: CalsaNexWithPricingQuery.PriceList? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that CalsaNexAdapter can rewind and read
                // it a second time for its fragment.
                0 -> _calsaNex = CalsaNexAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // Only priceList is wrapped in nullable(), so a JSON null is accepted here but not
                // for calsaNex.
                1 -> _priceList = PriceListAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing calsaNex fails through missingField. An absent or null priceList stays
        // null.
        return CalsaNexWithPricingQuery.Data(
            calsaNex = _calsaNex ?: missingField(reader, "calsaNex"),
            priceList = _priceList
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CalsaNexWithPricingQuery.Data,
    ) {
        writer.name("calsaNex")
        CalsaNexAdapter.obj(true).toJson(writer, customScalarAdapters, value.calsaNex)
        writer.name("priceList")
        // With nullable(), a null price list is written as a JSON null value under the key.
        PriceListAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.priceList)
    }
}
