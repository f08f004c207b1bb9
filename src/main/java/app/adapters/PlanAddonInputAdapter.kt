/*
 * Serialises one plan addon for a GraphQL mutation. servicePricingUuid is always written as a
 * string; metaData is written as an arbitrary JSON value.
 */
package app.adapters

import app.graphql.schema.PlanAddonInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

/**
 * Serialises one plan addon; metaData is written only when present.
 */
internal object PlanAddonInputAdapter : Adapter<PlanAddonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlanAddonInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlanAddonInput) {
    writer.name("servicePricingUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicePricingUuid)
    // Optional.Absent leaves the key out entirely. Optional.Present(null) still writes metaData,
    // as an explicit JSON null.
    if (value.metaData is Optional.Present) {
      writer.name("metaData")
      // present() unwraps the Optional.Present, so NullableAnyAdapter writes the inner value,
      // whether a map, list, scalar or null.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.metaData)
    }
  }
}
