/*
 * Parses an order submission result whose success fields exist only for one concrete type.
 * fromJson reads typename and status first. If the typename matches
 * OrderSubmissionSuccessResponse, it rewinds and reads the success fragment from the same object;
 * otherwise that fragment stays null. toJson mirrors this by writing the fragment fields only when
 * they are set.
 */
package app.zen

import app.adapters.OrderSubmissionStatusAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters

object OrderSubmissionResponseAdapter : Adapter<OrderSubmissionStatusResponse> {
  private val RESPONSE_NAMES = listOf("__typename", "status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSubmissionStatusResponse {
    var typename: String? = null
    var status: com.ixbevia.apollo.type.OrderSubmissionStatus? = null
    // Stays null unless the type check below passes.
    var zenOrderSubmissionSuccessResponse: ZenOrderSubmissionSuccessResponse? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> status = OrderSubmissionStatusAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The type check needs the typename, so a missing typename fails here with an
    // IllegalStateException, not through missingField.
    check(typename != null) { "__typename was not found" }
    // The success fragment is only read for the matching concrete type
    if (possibleTypes("OrderSubmissionSuccessResponse").evaluate(customScalarAdapters.falseVariables, typename,
        customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // The caller must pass a rewindable reader, such as one buffered by obj(true).
      reader.rewind()
      zenOrderSubmissionSuccessResponse = ZenOrderSubmissionSuccessResponseAdapter.fromJson(reader, customScalarAdapters)
    }

    // This check runs after the fragment read, so a fragment error surfaces before a missing
    // status does.
    if (status == null) missingField(reader, "status")

    return OrderSubmissionStatusResponse(typename, status, zenOrderSubmissionSuccessResponse)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderSubmissionStatusResponse) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("status")
    OrderSubmissionStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    if (value.zenOrderSubmissionSuccessResponse != null) {
      ZenOrderSubmissionSuccessResponseAdapter.toJson(writer, customScalarAdapters, value.zenOrderSubmissionSuccessResponse)
    }
  }
}
