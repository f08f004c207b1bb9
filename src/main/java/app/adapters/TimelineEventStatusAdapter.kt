package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.TimelineEventStatus
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

object TimelineEventStatusAdapter : a_2<TimelineEventStatus> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): TimelineEventStatus {
        // If nextString() returns null, the !! throws before safeValueOf is called.
        return TimelineEventStatus.safeValueOf(reader.nextString()!!)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: TimelineEventStatus) {
        writer.y(value.rawValue)
    }
}
