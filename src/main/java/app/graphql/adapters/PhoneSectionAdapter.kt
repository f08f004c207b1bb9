/*
 * Reads and writes the phoneSection object of HelpInfoQuery: __typename plus a ZenHelpInfoSection
 * fragment that DetailsAdapter handles over the same object. HelpSectionsAdapter wraps it in
 * obj(buffered = true), and the rewind in fromJson depends on that.
 */
package app.graphql.adapters

import app.zen.DetailsAdapter
import app.zen.ZenHelpInfoSection
import app.graphql.operations.HelpInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PhoneSectionAdapter : Adapter<HelpInfoQuery.PhoneSection> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HelpInfoQuery.PhoneSection {
    var typename: String? = null
    var fragment : ZenHelpInfoSection? = null

  // Only __typename is picked up in this pass; DetailsAdapter sees the whole object again after
  // the rewind.
  loop@ while(true) {
    when (reader.selectName(RESPONSE_NAMES)) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break@loop
    }
  }

    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    fragment = DetailsAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws on an absent or null __typename, after DetailsAdapter has already
    // consumed the object.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return HelpInfoQuery.PhoneSection(
      __typename = typename,
      zenHelpInfoSection = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HelpInfoQuery.PhoneSection
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Written after __typename, with the writer still inside the object that the caller's wrapper
    // opened.
    DetailsAdapter.toJson(writer, customScalarAdapters, value.zenHelpInfoSection)
  }
}
