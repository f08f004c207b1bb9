package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.OrderSubmissionStatus
import app.graphql.C_2
import app.graphql.a_2
import r3.d_2

internal object OrderSubmissionStatusAdapter : a_2<OrderSubmissionStatus> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): OrderSubmissionStatus {
        // The !! makes a null token throw instead of yielding a status.
        val rawValue = reader.nextString()!!
        return OrderSubmissionStatus.fromRawValue(rawValue)
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: OrderSubmissionStatus) {
        // Writes the raw string, the same form that b reads.
        writer.y(value.rawValue)
    }
}
