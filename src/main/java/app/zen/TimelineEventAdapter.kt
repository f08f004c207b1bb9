/*
 * Converts a timeline event between a JSON object and TimelineEvent. fromJson collects up to six
 * fields: step and status go through their enum adapters, and estimatedAt goes through the custom
 * date scalar. It then requires title, estimate, step and status. toJson writes all six keys in a
 * fixed order and emits null for estimatedAt and notes when they are absent.
 */
package app.zen

import app.adapters.StepAdapter
import app.adapters.TimelineEventStatusAdapter
import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object TimelineEventAdapter : Adapter<TimelineEvent> {
    /**
     * Indices here match the when branches in fromJson: 0 is title and 5 is notes.
     */
    private val RESPONSE_NAMES = listOf("title", "estimate", "step",
            "estimatedAt", "status", "notes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TimelineEvent {
        var title: String? = null
        var estimate: String? = null
        var step: Step? = null
        var estimatedAt: OffsetDateTime? = null
        var status: TimelineEventStatus? = null
        var notes: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> estimate = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> step = StepAdapter.fromJson(reader, customScalarAdapters)
                // The date adapter comes from customScalarAdapters under DateSchema.schema and is
                // wrapped in nullable(). A JSON null or a missing key both leave estimatedAt null
                // without failing.
                3 -> estimatedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(
                    DateSchema.schema).nullable()
                        .fromJson(reader, customScalarAdapters)
                4 -> status = TimelineEventStatusAdapter.fromJson(reader, customScalarAdapters)
                5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // estimate is read with the non-null StringAdapter, so it must be present. For example, an
        // event with title, step and status but no estimate key stops at the second check.
        if (title == null) {
            missingField(reader, "title")
        }
        if (estimate == null) {
            missingField(reader, "estimate")
        }
        if (step == null) {
            missingField(reader, "step")
        }
        if (status == null) {
            missingField(reader, "status")
        }
        return TimelineEvent(title, estimate, step, estimatedAt, status, notes)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    TimelineEvent) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("estimate")
        StringAdapter.toJson(writer, customScalarAdapters, value.estimate)
        writer.name("step")
        StepAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("estimatedAt")
        // nullable() is needed here because value.estimatedAt may be null.
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable()
                .toJson(writer, customScalarAdapters, value.estimatedAt)
        writer.name("status")
        TimelineEventStatusAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("notes")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }
}
