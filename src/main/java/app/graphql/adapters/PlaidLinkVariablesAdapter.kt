/*
 * Writes the SubmitPlaidRelinkTokenMutation variables as named fields into an object that the
 * caller has already opened. The four string ids are always written, institution only when it is
 * present, and accounts as a list of objects through LinkedBankAccountAdapter. The keys appear in
 * the order of the calls below.
 */
package app.graphql.adapters

import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import app.adapters.InstitutionAdapter
import app.adapters.LinkedBankAccountAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object PlaidLinkVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: SubmitPlaidRelinkTokenMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("businessEntityUuid")
    // These four values are written with the non-null StringAdapter and no Optional check, so
    // their keys always appear.
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)

    writer.name("unitAccountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.unitAccountId)

    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)

    writer.name("counterpartyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.counterpartyId)

    // institution is written only when it is a Optional.Present. Otherwise the key is left out entirely.
    if(value.institution is Optional.Present) {
      writer.name("institution")
      // present() unwraps the Present value and nullable() accepts null content, so Present(null)
      // is written as an explicit JSON null.
      InstitutionAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.institution)
    }

    writer.name("accounts")
    // Here obj() is the unbuffered form, and each account becomes its own JSON object inside the
    // array.
    LinkedBankAccountAdapter.obj().list().toJson(writer, customScalarAdapters, value.accounts)

  }
}
