/*
 * Writes the variables of a PlaidLinkTokenQuery, whose only variable, androidPackageName, is
 * optional. present() unwraps the Optional and NullableStringAdapter permits a null string, so
 * Present(null) still writes the key with a JSON null value.
 */
package app.graphql.adapters

import app.graphql.operations.PlaidLinkTokenQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

public object PlaidLinkVariablesAdapter2 {
  public fun writeVariables(
    writer: JsonWriter,
    `value`: PlaidLinkTokenQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // androidPackageName is sent only when it is a Optional.Present; otherwise no variables are written at
    // all.
    if (value.androidPackageName is Optional.Present) {
      writer.name("androidPackageName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.androidPackageName)
    }
  }
}
