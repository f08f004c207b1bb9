/*
 * Writes an UpdateExpenseInput as the fields of a JSON object the caller has already opened, and
 * parsing one always throws. id and value are required Ints and are written first. The six
 * remaining fields are sent only when set, so the request separates an omitted field from one
 * explicitly set to null. status and type use their own enum adapters, and transactedAt uses
 * whatever adapter is registered for the date scalar.
 */
package app.adapters

import app.graphql.schema.DateSchema
import app.graphql.schema.UpdateExpenseInput
import java.time.OffsetDateTime
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

object TimelineEventInputAdapter : Adapter<UpdateExpenseInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateExpenseInput {
        // Input types are only serialized, so reading one throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateExpenseInput) {
        writer.name("id")
        // IntAdapter takes a non-null Int, so id and value must always be supplied.
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("value")
        IntAdapter.toJson(writer, customScalarAdapters, value.value)

        // This and each field below it is written only when it is a Optional.Present. Otherwise its key is
        // omitted.
        if (value.businessEntityUuid is Optional.Present) {
            writer.name("businessEntityUuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.businessEntityUuid)
        }

        if (value.categoryId is Optional.Present) {
            writer.name("categoryId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.categoryId)
        }

        if (value.transactedAt is Optional.Present) {
            writer.name("transactedAt")
            // The OffsetDateTime adapter is looked up under DateSchema.schema in the
            // customScalarAdapters passed in, so the date format sent depends on what was
            // registered there. nullable() then allows a null date, and present() unwraps the
            // Optional.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().present().toJson(writer, customScalarAdapters, value.transactedAt)
        }

        if (value.notes is Optional.Present) {
            writer.name("notes")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
        }

        if (value.status is Optional.Present) {
            writer.name("status")
            ExpenseStatusAdapter.nullable().present().toJson(writer, customScalarAdapters, value.status)
        }

        if (value.type is Optional.Present) {
            writer.name("type")
            ExpenseTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
        }
    }
}
