/*
 * Lists two required strings, title and message, which OrderSubmissionResultSelections reads
 * through its fragment when a result's __typename is OrderSubmissionSuccessResponse.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object OrderSubmissionSuccessSelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("title", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("message", StringScalar.stringScalar.notNull())
        .build(),
    )
}
