/*
 * Reads and writes one scorecard category score. It combines the object's __typename with fields
 * that ScorecardAdapter2 parses from the same object. fromJson pulls __typename, rewinds, and
 * hands the whole object to ScorecardAdapter2. ScorecardAdapter reads each element through
 * obj(true), so the element is buffered and can be rewound.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object SectionDataAdapter : Adapter<IxbeViaEntityScorecard.CategoryScore> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IxbeViaEntityScorecard.CategoryScore {
    var __typename: String? = null
    // Only __typename is selected. Any other selectName result stops the scan before the rewind.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val zenScorecardCategoryScore = ScorecardAdapter2.fromJson(reader, customScalarAdapters)
    // This runs after ScorecardAdapter2, so that adapter's errors come first. missingField never
    // returns, which lets __typename be passed as non-null.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return IxbeViaEntityScorecard.CategoryScore(__typename, zenScorecardCategoryScore)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IxbeViaEntityScorecard.CategoryScore
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename in the same object, with no field name of their own.
    ScorecardAdapter2.toJson(writer, customScalarAdapters, value.zenScorecardCategoryScore)
  }
}
