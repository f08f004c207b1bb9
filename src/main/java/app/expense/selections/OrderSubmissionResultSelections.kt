package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.OrderSubmissionStatus
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object OrderSubmissionResultSelections {
  /**
   * __typename and status sit outside the fragment; title and message come through the
   * OrderSubmissionSuccessResponse fragment.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("status", v_2.b(OrderSubmissionStatus.type))
        .c(),
      u_2
        .a_2("OrderSubmissionSuccessResponse", listOf("OrderSubmissionSuccessResponse"))
        .b(OrderSubmissionSuccessSelections.selections)
        .a(),
    )
}
