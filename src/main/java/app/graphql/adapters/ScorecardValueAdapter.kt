/*
 * Converts the scorecard object of ComplianceScorecardQuery in both directions. fromJson takes
 * __typename in a first pass, rewinds, and lets app.zen.ScorecardAdapter read the fragment from
 * the start of the same object. toJson writes __typename and then that adapter's output into the
 * object its caller opened.
 */
package app.graphql.adapters

import app.zen.IxbeViaEntityScorecard
import app.zen.ScorecardAdapter
import app.graphql.operations.ComplianceScorecardQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * __typename plus the IxbeViaEntityScorecard fragment, both read from the single buffered object
 * that ScorecardAdapter provides.
 */
object ScorecardValueAdapter : Adapter<ComplianceScorecardQuery.Scorecard> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ComplianceScorecardQuery.Scorecard {
    var typename: String? = null
    var fragment: IxbeViaEntityScorecard? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    // Fully qualified to keep it apart from ScorecardAdapter in this package, which handles the
    // query's data root.
    fragment = app.zen.ScorecardAdapter.fromJson(reader, customScalarAdapters)
    // The fragment is read before this check; missingField throws if __typename was absent or
    // null.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return ComplianceScorecardQuery.Scorecard(
      __typename = typename,
      ixbeViaEntityScorecard = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ComplianceScorecardQuery.Scorecard
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    app.zen.ScorecardAdapter.toJson(writer, customScalarAdapters, value.ixbeViaEntityScorecard)
  }
}
