/*
 * Converts between a JSON object with accountUuid and order fields and ZenPurchaseCartResponse.
 * fromJson collects both fields in any order and then requires each one; toJson writes them back
 * and hands the nested order to OrderAdapter.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

internal object AccountOrderAdapter : Adapter<ZenPurchaseCartResponse> {
  private val RESPONSE_NAMES = listOf("accountUuid", "order")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenPurchaseCartResponse {
    var accountUuid: String? = null
    var order: ZenPurchaseCartResponse.Order? = null

    while (true) {
      // selectName gives the index of the next field in RESPONSE_NAMES, so 0 is accountUuid and 1
      // is order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> accountUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) has OrderAdapter read the order as a nested, buffered JSON object.
        1 -> order = OrderAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField returns Nothing, so after these checks both values are smart-cast to non-null
    // for the constructor.
    if(accountUuid == null) missingField(reader, "accountUuid")
    if(order == null) missingField(reader, "order")

    return ZenPurchaseCartResponse(accountUuid, order)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenPurchaseCartResponse) {
    writer.name("accountUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountUuid)

    writer.name("order")
    OrderAdapter.obj(true).toJson(writer, customScalarAdapters, value.order)
  }
}
