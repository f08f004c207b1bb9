/*
 * Reads and writes PaymentMethodsResults as a JSON object with a nullable defaultMethodId string
 * and a methods array whose elements MethodAdapter handles as nested objects. fromJson returns
 * once no further name from KEYS is found, and toJson writes both fields in KEYS order.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PaymentMethodsResultsAdapter : Adapter<PaymentMethodsResults> {
  private val KEYS = listOf(
    "defaultMethodId",
    "methods"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodsResults {
    var defaultMethodId: String? = null
    var methods: List<PaymentMethodsResults.Method>? = null

    while (true) {
      with(reader) {
        when (selectName(KEYS)) {
          // defaultMethodId stays null whether the key is absent or its value is JSON null, so
          // this field never fails the parse.
          0 -> defaultMethodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true).list() reads each array element as its own object. Only a missing methods
          // key fails, through missingField.
          1 -> methods = MethodAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> return PaymentMethodsResults(
            defaultMethodId = defaultMethodId,
            methods = methods ?: missingField(reader, "methods")
          )
        }
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentMethodsResults,
  ) {
    with(writer) {
      name("defaultMethodId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultMethodId)
      name("methods")
      MethodAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.methods)
    }
  }
}
