/*
 * Reads and writes the orderSubmissionStatus object. __typename is read directly, then
 * OrderSubmissionResponseAdapter reads an OrderSubmissionStatusResponse fragment from the same
 * object after the reader is rewound. toJson mirrors this, writing __typename and then the
 * fragment into one object. The caller must supply a buffered reader, as
 * OrderSubmissionStatusAdapter does.
 */
package app.graphql.adapters

import app.zen.OrderSubmissionResponseAdapter
import app.zen.OrderSubmissionStatusResponse
import app.graphql.operations.OrderSubmissionStatusQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object OrderSubmissionStatusValueAdapter : Adapter<OrderSubmissionStatusQuery.OrderSubmissionStatus> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderSubmissionStatusQuery.OrderSubmissionStatus {
    var typename: String? = null
    var fragment: OrderSubmissionStatusResponse? = null

    // Only index 0 exists, so the loop stops at the first -1 from selectName: after __typename, or
    // at the end of the object if it is absent.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    fragment = OrderSubmissionResponseAdapter.fromJson(reader, customScalarAdapters)
    // The check follows the fragment read, so errors from OrderSubmissionResponseAdapter surface
    // first. missingField then throws if __typename was never found.
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return OrderSubmissionStatusQuery.OrderSubmissionStatus(
      __typename = typename,
      zenOrderSubmissionStatusResponse = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderSubmissionStatusQuery.OrderSubmissionStatus
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    OrderSubmissionResponseAdapter.toJson(writer, customScalarAdapters, value.zenOrderSubmissionStatusResponse)
  }
}
