/*
 * Serialises a compliance timeline filter as a GraphQL input object for Apollo. Both bounds go
 * through the DateTime scalar adapter.
 */
package app.adapters

import app.graphql.schema.ComplianceTimelineFilterInput
import app.graphql.schema.DateTimeSchema
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import java.time.OffsetDateTime

object ComplianceTimelineFilterInputAdapter : Adapter<ComplianceTimelineFilterInput> {
    /**
     * GraphQL input types are only sent, never parsed, so reading one always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplianceTimelineFilterInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplianceTimelineFilterInput) {
        // Both keys are always written, endAt before startAt. Each time, the OffsetDateTime
        // adapter is looked up in customScalarAdapters under DateTimeSchema.schema.
        writer.name("endAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).toJson(writer, customScalarAdapters, value.endAt)

        writer.name("startAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeSchema.schema).toJson(writer, customScalarAdapters, value.startAt)
    }
}
