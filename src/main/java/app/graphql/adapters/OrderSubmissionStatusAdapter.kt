/*
 * Reads and writes the data root of OrderSubmissionStatusQuery, whose one required
 * orderSubmissionStatus object goes through OrderSubmissionStatusValueAdapter.
 */
package app.graphql.adapters

import app.graphql.operations.OrderSubmissionStatusQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object OrderSubmissionStatusAdapter : Adapter<OrderSubmissionStatusQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "orderSubmissionStatus",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderSubmissionStatusQuery.Data {
    var orderSubmissionStatus: OrderSubmissionStatusQuery.OrderSubmissionStatus? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering is required here because OrderSubmissionStatusValueAdapter rewinds the reader
        // to read its fragment from the same object.
        0 -> orderSubmissionStatus =
            OrderSubmissionStatusValueAdapter.obj(buffered = true).fromJson(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent or null orderSubmissionStatus makes missingField throw, so the Data constructor
    // never receives null.
    if (orderSubmissionStatus == null) {
      missingField(reader, "orderSubmissionStatus")
    }
    return OrderSubmissionStatusQuery.Data(
      orderSubmissionStatus = orderSubmissionStatus
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderSubmissionStatusQuery.Data
  ) {
    writer.name("orderSubmissionStatus")
    // The same buffered wrapper is used on output; it opens and closes the object around the
    // fields the value adapter writes.
    OrderSubmissionStatusValueAdapter.obj(buffered = true).toJson(writer,
        customScalarAdapters, value.orderSubmissionStatus)

  }
}
