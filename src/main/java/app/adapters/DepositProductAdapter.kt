/*
 * Converts DepositProduct between its enum form and the raw string Apollo exchanges in JSON.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.DepositProduct
import com.apollographql.apollo.api.CustomScalarAdapters

object DepositProductAdapter : Adapter<DepositProduct> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DepositProduct {
        // Needs a string token; !! throws on null, and fromRawValue does the lookup.
        return DepositProduct.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DepositProduct
    ) {
        // The raw string is written unchanged.
        writer.value(value.rawValue)
    }
}
