/*
 * Converts in both directions between PurchaseResponse and a JSON object with three required
 * strings: orderUuid, title and message. Output writes them in that field order.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

internal object PurchaseResponseAdapter : Adapter<PurchaseResponse> {
  private val RESPONSE_NAMES = listOf("orderUuid", "title", "message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseResponse {
    var orderUuid: String? = null
    var title: String? = null
    var message: String? = null


    while (true) {
      // Fields may arrive in any order, and each index follows RESPONSE_NAMES. A repeated field
      // overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> orderUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> {
          // The checks run in declaration order, so if both orderUuid and title are absent, the
          // error names orderUuid. Because missingField returns Nothing, the constructor receives
          // smart-cast non-null values.
          if(orderUuid == null) missingField(reader, "orderUuid")
          if(title == null) missingField(reader, "title")
          if(message == null) missingField(reader, "message")

          return PurchaseResponse(orderUuid, title, message)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseResponse) {
    writer.name("orderUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderUuid)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
