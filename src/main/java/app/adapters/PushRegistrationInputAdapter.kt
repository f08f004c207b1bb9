package app.adapters

import app.graphql.schema.RegisterDeviceRequest
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

/**
 * Write-only: b always throws IllegalStateException.
 */
object PushRegistrationInputAdapter : a_2<RegisterDeviceRequest> {
    override fun b(reader: JsonReader, customScalarAdapters: C_2): RegisterDeviceRequest {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: RegisterDeviceRequest) {
        // userUuid and deviceId are always written, in this order. pushToken follows only when it
        // is a Y_2.c_2.
        writer.x("userUuid")
        b_2.a.a(writer, customScalarAdapters, value.userUuid)

        writer.x("deviceId")
        b_2.a.a(writer, customScalarAdapters, value.deviceId)

        if (value.pushToken is Y_2.c_2) {
            writer.x("pushToken")
            b_2.e(b_2.i).a(writer, customScalarAdapters, value.pushToken)
        }
    }
}
