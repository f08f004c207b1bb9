/*
 * Reads and writes DeviceType as a raw JSON string; PurchaseContextInputAdapter uses it for the
 * optional deviceType field.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.DeviceType
import com.apollographql.apollo.api.CustomScalarAdapters

object DeviceTypeAdapter : Adapter<DeviceType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeviceType {
        // A JSON null fails at !! rather than producing a value.
        return DeviceType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeviceType
    ) {
        // Writes rawValue as a JSON string.
        writer.value(value.rawValue)
    }
}
