/*
 * Converts TimelineEventStatus to and from its raw JSON string. toJson writes rawValue, and
 * fromJson maps the string it reads with fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.TimelineEventStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object TimelineEventStatusAdapter : Adapter<TimelineEventStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimelineEventStatus {
        // The !! turns a null string from the reader into a NullPointerException.
        return TimelineEventStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimelineEventStatus) {
        writer.value(value.rawValue)
    }
}
