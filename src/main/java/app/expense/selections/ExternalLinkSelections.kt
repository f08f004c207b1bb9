/*
 * Lists the fields read from an external link: title and description, both required strings, and
 * url, which may be null, so code reading a link must handle a null url.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExternalLinkSelections {
  /**
   * url alone is passed StringScalar.stringScalar without v_2.b; title and description are wrapped.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("title", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("description", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("url", StringScalar.stringScalar)
        .build(),
    )
}
