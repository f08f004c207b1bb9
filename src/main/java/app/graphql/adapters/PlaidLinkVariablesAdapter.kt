package app.graphql.adapters

import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import app.adapters.InstitutionAdapter
import app.adapters.LinkedBankAccountAdapter

object PlaidLinkVariablesAdapter {
  fun writeVariables(
    writer: r3.d_2,
    value: SubmitPlaidRelinkTokenMutation,
    customScalarAdapters: app.graphql.C_2,
    withDefaultValues: Boolean,
  ) {
    writer.x("businessEntityUuid")
    n3.b_2.a.a(writer, customScalarAdapters, value.businessEntityUuid)

    writer.x("unitAccountId")
    n3.b_2.a.a(writer, customScalarAdapters, value.unitAccountId)

    writer.x("token")
    n3.b_2.a.a(writer, customScalarAdapters, value.token)

    writer.x("counterpartyId")
    n3.b_2.a.a(writer, customScalarAdapters, value.counterpartyId)

    // institution is written only when it is a Y_2.c_2. Otherwise the key is left out entirely.
    if(value.institution is app.graphql.Y_2.c_2) {
      writer.x("institution")
      n3.b_2.e(n3.b_2.b(n3.b_2.d(InstitutionAdapter, false, 1, null))).a(writer, customScalarAdapters, value.institution)
    }

    // accounts is always written, after the four fixed keys and the optional institution.
    writer.x("accounts")
    n3.b_2.a(n3.b_2.d(LinkedBankAccountAdapter, false, 1, null)).a(writer, customScalarAdapters, value.accounts)

  }
}
