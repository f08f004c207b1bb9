/*
 * Writes the variables of PlaidRelinkTokenQuery as name/value pairs into a JSON object that is
 * already open. androidPackageName is optional and written only when set. The three ids are
 * written every time, in the order shown.
 */
package app.graphql.adapters

import app.graphql.operations.PlaidRelinkTokenQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object CompanyVariablesWriter {
  fun writeVariables(writer: JsonWriter, value: PlaidRelinkTokenQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The optional variable is only written when a value is present
    if (value.androidPackageName is Optional.Present) {
      writer.name("androidPackageName")
      // present() unwraps Optional.Present and passes the inner value to NullableStringAdapter.
      // That value may itself be null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.androidPackageName)
    }
    // The three ids go through the non-null StringAdapter, so each must hold a string.
    writer.name("businessEntityUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    writer.name("unitAccountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.unitAccountId)
    writer.name("counterpartyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.counterpartyId)
  }

}
