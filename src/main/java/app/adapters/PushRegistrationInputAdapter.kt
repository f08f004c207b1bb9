/*
 * Writes a RegisterDeviceRequest as the fields of an already open JSON object and refuses to parse
 * one. Two string fields are required and one is optional, so the shape of the request body
 * depends on whether pushToken was supplied.
 */
package app.adapters

import app.graphql.schema.RegisterDeviceRequest
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object PushRegistrationInputAdapter : Adapter<RegisterDeviceRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterDeviceRequest {
        // Input types are write-only, so any read throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterDeviceRequest) {
        // userUuid and deviceId are always written, in this order. pushToken follows only when it
        // is a Optional.Present.
        writer.name("userUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.userUuid)

        writer.name("deviceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

        if (value.pushToken is Optional.Present) {
            writer.name("pushToken")
            // present() unwraps the Optional, so Present(null) still writes "pushToken": null,
            // which differs from leaving the key out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pushToken)
        }
    }
}
