/*
 * Builds each FormationTimeline.Event by reading __typename, rewinding, and re-reading the same
 * object through TimelineEventAdapter. EstimateInfoAdapter applies it with obj(true) to every
 * element of the events list.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameDataAdapter : Adapter<FormationTimeline.Event> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormationTimeline.Event {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Returns the reader to the object's start so TimelineEventAdapter sees every field,
        // including those the loop above skipped.
        reader.rewind();//rewind
        val fragment = TimelineEventAdapter.fromJson(reader, customScalarAdapters)

        return FormationTimeline.Event(
                __typename = __typename ?: missingField(reader, "__typename"),
                zenTimelineEvent = fragment,
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FormationTimeline.Event) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields follow __typename inside one JSON object, mirroring how fromJson reads
        // them.
        TimelineEventAdapter.toJson(writer, customScalarAdapters, value.zenTimelineEvent)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
