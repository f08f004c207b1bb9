package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object OrderSubmissionResultSelections {
  /**
   * __typename and status sit outside the fragment; title and message come through the
   * OrderSubmissionSuccessResponse fragment.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("status", OrderSubmissionStatus.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("OrderSubmissionSuccessResponse", listOf("OrderSubmissionSuccessResponse"))
        .b(OrderSubmissionSuccessSelections.selections)
        .a(),
    )
}
