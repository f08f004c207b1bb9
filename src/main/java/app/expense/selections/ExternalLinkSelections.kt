package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExternalLinkSelections {
  /**
   * url alone is passed StringScalar.type without v_2.b; title and description are wrapped.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("title", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("description", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("url", StringScalar.type)
        .c(),
    )
}
