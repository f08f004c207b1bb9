/*
 * Describes a GraphQL mutation for Apollo Kotlin that sends one RegisterDeviceRequest and gets
 * back a status. Apollo calls serializeVariables to write the request as the $request variable and
 * sends the document text or its fixed id. The adapter then decodes the reply into Data. Its
 * registerDevice field holds the typename and the StatusResponse fragment.
 */
package app.graphql.operations

import app.graphql.adapters.RegisterDeviceDataAdapter
import app.graphql.adapters.RequestVariablesAdapter
import app.zen.StatusResponse
import java.io.IOException
import app.graphql.schema.MutationType
import app.graphql.schema.RegisterDeviceRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class RegisterDeviceMutation(
    val request: RegisterDeviceRequest
) : Mutation<RegisterDeviceMutation.Data> {

    override fun adapter(): Adapter<Data> = RegisterDeviceDataAdapter.obj()

    /**
     * Constant identifier for this operation's document, so every instance reports the same id
     * whatever request it holds.
     */
    override fun id(): String = "4afba82f2128f278734a8270a9d9f76f169701b1221eeabcfc19efc081a93317"

    /**
     * Hands the whole operation to RequestVariablesAdapter, which writes the variables; a failure
     * inside the JsonWriter comes out as IOException.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = RequestVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    override fun name() = "RegisterDevice"

    companion object RegisterDeviceDocument {
        /**
         * The backslash escapes keep Kotlin from reading $request as string interpolation. The
         * fragment spread makes the reply carry a status field under registerDevice.
         */
        val document = "mutation RegisterDevice(\$request: RegisterDeviceRequest!) { registerDevice(device: \$request) { __typename ...ZenStatusResponse } }  fragment ZenStatusResponse on StatusResponse { status }"
    }

    override fun document(): String = RegisterDeviceDocument.document

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.mutationType)
        .selections(app.graphql.queries.RegisterDeviceMutation.rootSelections)
        .build()
    data class Data(
        val registerDevice: RegisterDevice
    ): Mutation.Data
    
    data class RegisterDevice(
        val __typename: String,
        val zenStatusResponse: StatusResponse
    )

}
