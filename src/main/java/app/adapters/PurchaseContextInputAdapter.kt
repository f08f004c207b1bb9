/*
 * Writes the tracking part of a cart: three optional fields written only when Present, then a
 * required purchaseSource. PurchaseCartInputAdapter nests it as an object under "tracking".
 * Decoding throws.
 */
package app.adapters

import app.graphql.schema.CartTrackingInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object PurchaseContextInputAdapter : Adapter<CartTrackingInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CartTrackingInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CartTrackingInput
    ) {
        // Each optional key is skipped when Absent and written as null for Present(null).
        if (value.flowVersion is Optional.Present) {
            writer.name("flowVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.flowVersion)
        }
        // Example: Present("checkout") writes "flowName": "checkout"; Absent writes nothing.
        if (value.flowName is Optional.Present) {
            writer.name("flowName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.flowName)
        }
        if (value.deviceType is Optional.Present) {
            writer.name("deviceType")
            // DeviceTypeAdapter writes the enum's raw string; nullable() covers Present(null).
            DeviceTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.deviceType)
        }
        // purchaseSource has no Optional wrapper, so it is always written, and always last.
        writer.name("purchaseSource")
        PurchaseSourceAdapter.toJson(writer, customScalarAdapters, value.purchaseSource)
    }
}
