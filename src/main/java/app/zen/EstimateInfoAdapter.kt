/*
 * Converts a FormationTimeline to and from its JSON response form, field by field. fromJson walks
 * the object's keys with selectName against RESPONSE_NAMES and hands each value to a scalar, enum
 * or nested adapter. It then checks that the non-nullable fields arrived. toJson writes the same
 * eight names in the same order. Event objects go through TypenameDataAdapter wrapped with
 * obj(true), and the timestamp uses whatever OffsetDateTime adapter is registered for
 * DateSchema.schema.
 */
package app.zen

import app.adapters.StepAdapter
import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.Step
import java.time.OffsetDateTime
import com.apollographql.apollo.api.CustomScalarAdapters

object EstimateInfoAdapter : Adapter<FormationTimeline> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormationTimeline {
        var hint: String? = null
        var estimate: String? = null
        var estimateAlt: String? = null
        var currentEvent: FormationTimeline.CurrentEvent? = null
        var events: List<FormationTimeline.Event>? = null
        var estimatedAt: java.time.OffsetDateTime? = null
        var isOnHold: Boolean? = null
        var currentStep: Step? = null
        // Each matched index stores into its own local, so a repeated key overwrites the earlier
        // value. Any selectName result outside 0..7 ends the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hint = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> estimate = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> estimateAlt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> currentEvent = CurrentEventAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // obj(true) buffers each list element so TypenameDataAdapter can rewind and read
                // it a second time through the fragment adapter.
                4 -> events = TypenameDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                // The adapter is looked up from customScalarAdapters on each call, and nullable()
                // lets a JSON null yield a null estimatedAt.
                5 -> estimatedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().fromJson(reader, customScalarAdapters)
                6 -> isOnHold = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> currentStep = StepAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Six fields are required and throw through missingField when absent. For example, a
        // response lacking isOnHold fails even if every other key is present, while estimateAlt
        // and estimatedAt simply stay null when missing.
        return FormationTimeline(
                hint = hint ?: missingField(reader, "hint"),
                estimate = estimate ?: missingField(reader, "estimate"),
                estimateAlt = estimateAlt,
                currentEvent = currentEvent ?: missingField(reader, "currentEvent"),
                events = events ?: missingField(reader, "events"),
                estimatedAt = estimatedAt,
                isOnHold = isOnHold ?: missingField(reader, "isOnHold"),
                currentStep = currentStep ?: missingField(reader, "currentStep"),
        )

    }

    /**
     * Writes only name/value pairs, so the enclosing object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FormationTimeline) {
        writer.name("hint")
        StringAdapter.toJson(writer, customScalarAdapters, value.hint)
        writer.name("estimate")
        StringAdapter.toJson(writer, customScalarAdapters, value.estimate)
        writer.name("estimateAlt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateAlt)
        writer.name("currentEvent")
        CurrentEventAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentEvent)
        writer.name("events")
        TypenameDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.events)
        writer.name("estimatedAt")
        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).nullable().toJson(writer, customScalarAdapters, value.estimatedAt)
        writer.name("isOnHold")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isOnHold)
        writer.name("currentStep")
        StepAdapter.toJson(writer, customScalarAdapters, value.currentStep)
    }

    /**
     * Positions in this list must match the when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("hint","estimate","estimateAlt","currentEvent","events","estimatedAt","isOnHold","currentStep")
}
