package app.graphql.adapters

import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads and writes the single "submitPlaidRelinkToken" field of the mutation result. Its body goes
 * through LinkedAccountFragmentAdapter in both directions.
 */
object SubmitPlaidRelinkTokenAdapter : n3.a_2<SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenData> {
  private val RESPONSE_NAMES = listOf(
      "submitPlaidRelinkToken"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenData {
    var _submitPlaidRelinkToken: SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenResult? = null

    while (true) {
      // Index 0 is the position of "submitPlaidRelinkToken" in RESPONSE_NAMES. Any other result
      // from selectName ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _submitPlaidRelinkToken = n3.b_2.c(LinkedAccountFragmentAdapter,
            true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Reached when the loop ended with no non-null value for the field.
    if (_submitPlaidRelinkToken == null) {
      n3.f_2.a(reader, "submitPlaidRelinkToken")
    }

    return SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenData(_submitPlaidRelinkToken)
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenData,
  ) {
    writer.x("submitPlaidRelinkToken")
    n3.b_2.c(LinkedAccountFragmentAdapter,
        true).a(writer, customScalarAdapters, value.submitPlaidRelinkToken)
  }
}
