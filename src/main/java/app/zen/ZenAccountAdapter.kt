/*
 * Converts between JSON objects and ZenAccount. fromJson scans the object's fields into local
 * variables and then builds the account, while toJson writes the same three fields back in a fixed
 * order. Both timestamps go through the scalar adapter registered for DateSchema.schema, so
 * customScalarAdapters must hold one for that type.
 */
package app.zen

import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenAccountAdapter : Adapter<ZenAccount> {

    private val RESPONSE_NAMES = listOf("uuid", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenAccount
    {
        var uuid: String? = null
        var createdAt: OffsetDateTime? = null
        var updatedAt: OffsetDateTime? = null

        while (true) {
            // selectName gives the position of the next field found in RESPONSE_NAMES, and any
            // other result ends the loop. Because of this, the order of fields in the JSON doesn't
            // matter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // Dates go through the adapter registered for DateSchema.schema. nullable() turns a
                // JSON null into a null value.
                1 -> createdAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)
                2 -> updatedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // uuid is required: if it never appeared, missingField raises an error instead of
        // returning, while absent timestamps simply stay null.
        return ZenAccount(uuid = uuid ?: missingField(reader, "uuid"), createdAt = createdAt, updatedAt = updatedAt)
    }

    /**
     * Only names and values are written here; opening and closing the enclosing object is left to
     * the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenAccount) {
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
