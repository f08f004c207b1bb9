/*
 * Writes the variables of SubmitPlaidLinkTokenMutation as keys of an already open JSON object. The
 * three strings and the accounts list are written on every call. institution is written only when
 * it is Optional.Present, so an absent institution is omitted rather than sent as null.
 */
package app.graphql.adapters

import app.graphql.operations.SubmitPlaidLinkTokenMutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters

object LinkAccountVariablesAdapter {
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: SubmitPlaidLinkTokenMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("businessEntityUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    writer.name("unitAccountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.unitAccountId)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    if (value.institution is Optional.Present) {
      writer.name("institution")
      app.adapters.InstitutionAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.institution)
    }

    writer.name("accounts")
    // Each account is written as its own object by LinkedBankAccountAdapter, and an empty list
    // yields an empty JSON array.
    app.adapters.LinkedBankAccountAdapter.obj().list().toJson(writer, customScalarAdapters, value.accounts)
  }
}
