/*
 * Serialises a CalsaNexInput as a JSON object with a single string key, businessEntityUuid.
 */
package app.adapters

import app.graphql.schema.CalsaNexInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object InputAdapter : Adapter<CalsaNexInput> {
    /**
     * Input types are written only, so this read path always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNexInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalsaNexInput) {
        writer.name("businessEntityUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    }
}
