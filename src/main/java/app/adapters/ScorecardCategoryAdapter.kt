/*
 * Reads and writes ScorecardCategory as its raw JSON string. toJson emits rawValue, and fromJson
 * passes the string it reads to fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ScorecardCategory
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object ScorecardCategoryAdapter : Adapter<ScorecardCategory> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScorecardCategory {
        // The !! throws a NullPointerException when nextString yields null.
        return ScorecardCategory.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScorecardCategory) {
        writer.value(value.rawValue)
    }
}
