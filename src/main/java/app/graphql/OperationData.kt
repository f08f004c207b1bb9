/*
 * Contract for an operation's response data: it writes itself through a JSON writer with custom
 * scalar adapters, supplies an adapter typed to its data-marker type, and exposes response
 * extensions; ValueMap wraps a plain key-to-value map.
 */
package app.graphql

import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

interface OperationData<D : OperationData.DataMarker> {
  @Throws(IOException::class)
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)
  fun adapter(): Adapter<D>
  fun responseExtensions(): ExecutionExtensions

  /**
   * Marker for an operation's response data.
   */
  interface DataMarker

  class ValueMap(
    val valueMap: Map<String, Any?>
  )
}
