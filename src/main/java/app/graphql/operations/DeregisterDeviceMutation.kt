/*
 * Describes the DeregisterDevice GraphQL mutation, which passes one device id string and reads
 * back a status. DeviceIdVariablesAdapter writes the variable, and DeregisterDeviceDataAdapter
 * parses the reply into Data. rootField() builds the root on the mutation type from
 * app.graphql.queries.DeregisterDeviceMutation, written out in full because that simple name
 * clashes with this class.
 */
package app.graphql.operations

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import app.graphql.adapters.DeregisterDeviceDataAdapter
import app.graphql.adapters.DeviceIdVariablesAdapter
import app.graphql.schema.MutationType
import app.zen.StatusResponse
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class DeregisterDeviceMutation(
  val deviceId: String,
) : Mutation<DeregisterDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Unlike the variable adapters in the other operations, this one is called through write
    // rather than writeVariables, with the same four arguments.
    DeviceIdVariablesAdapter.write(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      DeregisterDeviceDataAdapter.obj()

  // Root "data" field of the operation, typed on the schema's mutation type.
  override fun rootField(): CompiledField =
      CompiledField.Builder("data",
          MutationType.mutationType).selections(app.graphql.queries.DeregisterDeviceMutation.selections).build()

  data class Data(
    val deregisterDevice: DeregisterDevice,
  ) : Mutation.Data

  /**
   * zenStatusResponse comes from the ZenStatusResponse fragment, which selects only status.
   */
  data class DeregisterDevice(
    val __typename: String,
    val zenStatusResponse: StatusResponse,
  )

  companion object {
    val OPERATION_ID: String =
        "c17b78775fbe7f580b62783c714b3841efc1bd52e36a5790a66516b14e00509f"

    val OPERATION_NAME: String = "DeregisterDevice"

    /**
     * \$deviceId is a non-null String in the document, matching the non-null Kotlin property; the
     * backslash keeps Kotlin from treating it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeregisterDevice(\$deviceId: String!) { deregisterDevice(deviceId: \$deviceId) { __typename ...ZenStatusResponse } }  fragment ZenStatusResponse on StatusResponse { status }"
  }
}
