package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ExternalLinkSelections {
  /**
   * url alone is passed StringScalar.type without v_2.b; title and description are wrapped.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("title", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("description", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("url", StringScalar.type)
        .c(),
    )
}
