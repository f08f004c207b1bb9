/*
 * Maps a chatSection object of HelpInfoQuery to its __typename plus the fields that DetailsAdapter
 * parses, and writes both back into one object. SectionNodeAdapter does the same for
 * ContactUsSection with the same DetailsAdapter, so the two differ only in the type they build.
 */
package app.graphql.adapters

import app.zen.DetailsAdapter
import app.graphql.operations.HelpInfoQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ItemNodeAdapter : Adapter<HelpInfoQuery.ChatSection> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HelpInfoQuery.ChatSection {
    var __typename: String? = null

    // The loop keeps only __typename and stops at the first other result of selectName. The rewind
    // below then returns to the start of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  DetailsAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws here, but it is reached only after DetailsAdapter has consumed the
    // object.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return HelpInfoQuery.ChatSection(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HelpInfoQuery.ChatSection
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment is written with no key of its own, so its fields sit beside __typename in the
    // same object.
    DetailsAdapter.toJson(writer, customScalarAdapters, value.zenHelpInfoSection)
  }
}
