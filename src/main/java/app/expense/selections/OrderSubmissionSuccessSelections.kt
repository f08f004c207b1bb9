package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object OrderSubmissionSuccessSelections {
  /**
   * Embedded by OrderSubmissionResultSelections inside its OrderSubmissionSuccessResponse
   * fragment.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("title", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("message", v_2.b(StringScalar.type))
        .c(),
    )
}
