/*
 * Converts the deregisterDevice result object of the deregister-device mutation, pairing its
 * __typename with a status fragment parsed from the same JSON object. Parsing reads __typename in
 * a first pass, rewinds to the object's start and hands the whole object to StatusAdapter. toJson
 * writes __typename, then lets StatusAdapter append the fragment's fields to the same object.
 */
package app.graphql.adapters

import app.graphql.operations.DeregisterDeviceMutation
import app.zen.StatusAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object CartItemAdapter : Adapter<DeregisterDeviceMutation.DeregisterDevice> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            DeregisterDeviceMutation.DeregisterDevice {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The first pass has moved past the object's fields, so the reader must return to the
        // start. This needs a buffered reader, which the obj(true) wrapper in the data adapter
        // provides.
        reader.rewind()
        val zenStatusResponse = StatusAdapter.fromJson(reader, customScalarAdapters)
        return DeregisterDeviceMutation.DeregisterDevice(
            __typename = __typename ?: missingField(reader, "__typename"),
            zenStatusResponse = zenStatusResponse
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeregisterDeviceMutation.DeregisterDevice,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StatusAdapter.toJson(writer, customScalarAdapters, value.zenStatusResponse)
    }
}
