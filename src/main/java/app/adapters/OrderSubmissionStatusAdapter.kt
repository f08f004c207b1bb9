/*
 * Reads and writes OrderSubmissionStatus as a JSON string. Decoding goes through fromRawValue and
 * encoding writes the value's rawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object OrderSubmissionStatusAdapter : Adapter<OrderSubmissionStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSubmissionStatus {
        // !! turns a null result from nextString into a NullPointerException before fromRawValue
        // is called.
        val rawValue = reader.nextString()!!
        return OrderSubmissionStatus.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderSubmissionStatus) {
        writer.value(value.rawValue)
    }
}
