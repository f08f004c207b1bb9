package operations

import app.graphql.adapters.RegisterDeviceDataAdapter
import app.graphql.adapters.RequestVariablesAdapter
import app.zen.StatusResponse
import java.io.IOException
import app.graphql.d
import app.graphql.schema.MutationType
import app.graphql.schema.RegisterDeviceRequest
import selections.RegisterDeviceMutationSelections

data class RegisterDeviceMutation(
    val request: RegisterDeviceRequest
) : app.graphql.S_2<RegisterDeviceMutation.Data> {

    override fun a(): n3.a_2<Data> = RegisterDeviceDataAdapter.d()

    override fun b(): String = "4afba82f2128f278734a8270a9d9f76f169701b1221eeabcfc19efc081a93317"

    @Throws(IOException::class)
    override fun d(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, withDefaultValues: Boolean) = RequestVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * This must equal the operation name inside document, RegisterDevice.
     */
    override fun f() = "RegisterDevice"

    companion object RegisterDeviceDocument {
        /**
         * The document declares $request as non-null RegisterDeviceRequest!, which matches the
         * non-null request property. The response fragment selects only status.
         */
        val document = "mutation RegisterDevice(\$request: RegisterDeviceRequest!) { registerDevice(device: \$request) { __typename ...ZenStatusResponse } }  fragment ZenStatusResponse on StatusResponse { status }"
    }

    override fun c(): String = RegisterDeviceDocument.document

    override fun e(): n3.t_2 = n3.t_2.a_2("data", MutationType.mutationType)
        .e(RegisterDeviceMutationSelections.rootSelections)
        .c()
    data class Data(
        val registerDevice: RegisterDevice
    ): app.graphql.S_2.a_2
    
    /**
     * __typename comes back next to the fragment spread. zenStatusResponse holds the fields of the
     * ZenStatusResponse fragment.
     */
    data class RegisterDevice(
        val __typename: String,
        val zenStatusResponse: StatusResponse
    )

}
