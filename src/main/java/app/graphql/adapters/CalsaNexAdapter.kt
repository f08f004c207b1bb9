/*
 * Converts the calsaNex object of the pricing query between JSON and its model, which pairs the
 * object's __typename with a fragment value parsed from the same JSON object. Reading makes two
 * passes: a loop that picks out __typename, then a second pass by ItemsAdapter over the whole
 * object. Writing puts __typename first and lets ItemsAdapter add the fragment's fields into the
 * same open object.
 */
package app.graphql.adapters

import app.graphql.operations.CalsaNexWithPricingQuery
import app.zen.ItemsAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object CalsaNexAdapter : Adapter<CalsaNexWithPricingQuery.CalsaNex> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNexWithPricingQuery.CalsaNex {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returns the reader to the start of this object; the loop above has already consumed its
        // fields, so without this the fragment adapter would see none of them.
        reader.rewind()
        val calsaNexFragment = ItemsAdapter.fromJson(reader, customScalarAdapters)
        return CalsaNexWithPricingQuery.CalsaNex(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenCalsaNex = calsaNexFragment
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CalsaNexWithPricingQuery.CalsaNex,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemsAdapter.toJson(writer, customScalarAdapters, value.zenCalsaNex)
    }
}
