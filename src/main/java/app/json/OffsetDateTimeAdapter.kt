/*
 * Converts between JSON strings and OffsetDateTime, keeping the offset that the string carries.
 */
package app.json

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** The Date and DateTime scalars: ISO-8601 date-times with an offset. */
object OffsetDateTimeAdapter : Adapter<OffsetDateTime> {
    /**
     * parse demands the full ISO offset form, with date, time and offset. Any other text throws
     * DateTimeParseException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffsetDateTime =
        OffsetDateTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffsetDateTime) {
        // Writes the same ISO offset form that fromJson reads, so values round-trip.
        writer.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
