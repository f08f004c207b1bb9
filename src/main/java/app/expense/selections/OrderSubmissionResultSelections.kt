/*
 * Describes an order submission result: __typename and status are always read, and title and
 * message are added for OrderSubmissionSuccessResponse.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object OrderSubmissionResultSelections {
  /**
   * For example, with __typename OrderSubmissionSuccessResponse the fragment matches and four
   * fields are read; with any other type name only __typename and status are read.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("status", OrderSubmissionStatus.type.notNull())
        .build(),
      CompiledFragment.Builder("OrderSubmissionSuccessResponse", listOf("OrderSubmissionSuccessResponse"))
        .selections(OrderSubmissionSuccessSelections.selections)
        .build(),
    )
}
