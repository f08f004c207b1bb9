/*
 * Converts a ContactUsSection of HelpInfoQuery between JSON and its value: __typename plus the
 * DetailsAdapter fragment, the same shape ItemNodeAdapter gives ChatSection. The object is read
 * once for __typename and again from its start for the fragment. The reader passed in must
 * therefore be able to rewind.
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

object SectionNodeAdapter : Adapter<HelpInfoQuery.ContactUsSection> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HelpInfoQuery.ContactUsSection {
    var __typename: String? = null

    // Only index 0, "__typename", is taken, and anything else ends the first pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  DetailsAdapter.fromJson(reader, customScalarAdapters)

    // This is reached only after DetailsAdapter has parsed the object, and missingField then
    // throws.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return HelpInfoQuery.ContactUsSection(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HelpInfoQuery.ContactUsSection
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its own fields into the current object, after __typename.
    DetailsAdapter.toJson(writer, customScalarAdapters, value.zenHelpInfoSection)
  }
}
